/*
 * A coin sprite that flies in an arc. flying() picks a random start point, upward speed g and
 * sideways step s, and sets the coin moving. After that, move() is called once per frame: it adds
 * s to x, subtracts g from y and lowers g by gd, so the coin rises, slows, then falls. draw()
 * renders it from Assets.reelcover. The flying flag links the three calls: move() only advances
 * the coin and draw() only renders it while it is set, and move() clears it once y passes HOLI.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class DispCoin {
	
	private static Random rand = new Random();

	private float HOLI = 1060;
	private float x = 0;
	private float y = 0;
	private float ball_x = 100F ;
	private float ball_y = 100F ;
	private float ball_w  = 10;
	private float ball_h  = 10;
	private float g =   10  ;
	private float gd =   1  ;
	private float s =   1  ;
	
	private boolean flying  = false ;	

	
	public int pat = 0;
	public int type = 0;
	public int zoom = 0;

	private int delay = 0;
	private boolean mini;

	public void init( int player ){
		flying = false ;
	}
	

	public void flying(boolean mini){
		this.mini = mini;
		// type and pat start at random; pat then serves as the animation frame that move() cycles
		// through 0 to 5.
		type = rand(2) ;
		pat  = rand(6) ;
		zoom = 0 ;

		if(mini)
		{
			ball_x = rand(11) + 715;
			ball_y = rand(3) + 480;

			// rand(16) is 0 to 15, so g starts between 9 and 24.
			g = 9+rand(16);
			if( g > 25 )  g = 25 ;

			// rand(11) is 0 to 10, so s ranges from 5 down to -5; the wider branch below gives 7
			// down to -7.
			s = 5-rand(11);
			if( s > 5 )  s = 5 ;
			if( s < -5 )  s = -5 ;
		}else
		{
			ball_x = rand(21) + 470;
			ball_y = - 100 + rand(3);

			g = 9+rand(16);
			if( g > 25 )  g = 25 ;

			s = 7-rand(15);
			if( s > 7 )  s = 7 ;
			if( s < -7 )  s = -7 ;
		}
		flying = true ;
	}

	public boolean isFlying(){

		return flying ;
	}


	public void move(){
		if( flying ){
			// delay starts at 0, so this test passes on every call and resets delay, which means
			// the step below runs once per frame.
			if( ++delay > 0 ){
				delay = 0 ;
			}
			if(mini){
				if( delay == 0 ){
					ball_x += s;
					ball_y -= g;
					// With g=10 and gd=1, y moves up by 10, 9, 8 and so on; after ten frames g
					// reaches 0 at the top of the arc, and then y starts to grow.
					g -= gd;
	
					if( ++pat > 5 ){
						pat = 0 ;
					}
				}
			}else{
				if( delay == 0 ){
					ball_x += s;
					ball_y -= g;
					g -= gd;

					if( ++pat > 5 ){
						pat = 0 ;
					}

					// zoom grows when pat lands on 0, 2 or 4, so the large coin gains 3 every six
					// frames.
					if (pat==0) {
						zoom ++;
					}
					if (pat==2) {
						zoom ++;
					}
					if (pat==4) {
						zoom ++;
					}
				}
			}
		}
		// fell below the screen
		if( ball_y > HOLI ){
			flying = false ;		
		}

	}

	/**
	 * The center is based on the fixed 10x10 box, not on the drawn size.
	 */
	public Point getCenter(){
		return new Point( (int)(ball_x + ball_w/2),(int)(ball_y + ball_h/2) );
	}
	
	public void draw(Graphics g){
		if( flying ){
			if(mini){
				g.drawPixmap( Assets.reelcover,
						(int)(ball_x ) - zoom,
						(int)(ball_y ) - zoom,
						544+pat*80,864,80,80,80,80);
				g.drawPixmap( Assets.reelcover,
						(int)(ball_x )+10 - zoom,
						(int)(ball_y )-5 - zoom,
						544+pat*80,784,80,80,80,80);

			}else{
				// The large coin is drawn (zoom*2+40)*2 pixels square and shifted left by half
				// that size, so it grows around ball_x; at zoom 5 it is 100 pixels square and
				// shifted left by 50.
				g.drawPixmap( Assets.reelcover,
						(int)(ball_x ) - (zoom*2+40) ,
						(int)(ball_y ) - zoom,
						544+pat*80,864,80,80,(zoom*2+40)*2,(zoom*2+40)*2);
				g.drawPixmap( Assets.reelcover,
						(int)(ball_x )+20 - (zoom*2+40) ,
						(int)(ball_y )-15 - zoom,
						544+pat*80,784,80,80,(zoom*2+40)*2,(zoom*2+40)*2);

			}
		}
	}
	
	/**
	 * The unsigned shift clears the sign bit, so the result is 0 to num-1; num must be positive or
	 * the modulo throws.
	 */
	private static int rand(int num) {
		return ((rand.nextInt() >>>1) % num);
	}

}

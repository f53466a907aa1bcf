/*
 * A fairy sprite with three start modes and three paths. setEffect() starts it at (400,0) and
 * plays a sound; move() then flies it left and down and later up. setEffectInTitle() and
 * setEffectInTitlemini() start it at random spots, where moveintitle() or moveintitlemini() drift
 * it at random. Each path steps once every five calls and cycles pat through 0 to 4. The fairy
 * stops once x or y goes below 0. When move() ends the flight, it also sets some of the reels' big
 * symbols flying.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Fairy {
	
	private static Random rand = new Random();

	private float HOLI = 400;
	private float x = 0;
	private float y = 0;
	private float disp_x = 100F ;
	private float disp_y = 100F ;
	private float disp_w  = 10;
	private float disp_h  = 10;	
	private float g =   10  ;
	private float gd =   3  ;
	private float s =   1  ;
	
	private boolean disping  = false ;	
	private boolean dispend  = true ;	
	
	public int pt          = 0;
	public int pat          = 0;
	public int type        = 0;
	
	public int delay = 0;

	public void init( int player ){
		disping = false ;
		dispend = true ;
	}

	
	public void setEffect(){	
		pt = 0;
		pat = 0;
		disp_x = 400;
		disp_y = 0;
		disping = true ;
		dispend = false ;		
		disp_w = 93;
		disp_h = 117;	

		// g falls in 15 to 29 and s in 30 to 39.
		g = 15+rand(15);
		if( g > 30 )  g = 30 ;
		
		s = 30+rand(10);
		if( s > 40 )  s = 40 ;
		
        if (Settings.soundEnabled)
            Assets.yokoku4.play(1);			
	}
	
	public void setEffectInTitle(int num){	
		pt = 0;
		pat = 0;
		// num spaces the fairies 80 pixels apart from x 300, plus up to 79 pixels of random
		// offset.
		disp_x = num*80+300 + rand(80);;
		disp_y = 60;
		disping = true ;
		dispend = false ;		
		disp_w = 93;
		disp_h = 117;	

		g = 15+rand(15);
		if( g > 30 )  g = 30 ;
		
		s = 30+rand(10);
		if( s > 40 )  s = 40 ;
	}
	public void setEffectInTitlemini(int num){	
		pt = 0;
		pat = 0;
		disp_x = 340+rand(80);
		disp_y = 260+rand(30);
		disping = true ;
		dispend = false ;		
		disp_w = 93;
		disp_h = 117;	

		g = 15+rand(15);
		if( g > 30 )  g = 30 ;
		
		s = 30+rand(10);
		if( s > 40 )  s = 40 ;
	}
	
	public boolean isDisping(){		
		return disping ;
	}
	
	public boolean isDispEnd(){
		return dispend ;
	}
	
	public void moveintitle(){
		if( disping ){
			if( ++delay > 4 ){
				delay = 0;
						
				if( ++pat > 4 )  pat = 0;
				pt++;
				// x changes by -7 to 5, so the fairy tends to drift left; y changes by -2 to 2 and
				// is held at 198 or less.
				disp_x += (5-rand(13));
				disp_y += (2-rand(5));
				if( disp_y > 200 )  disp_y = 198;
				
			}
			if( disp_x < 0 ||  disp_y < 0 ){
				disping = false ;
				dispend = true ;			
			}
		}	
	}
	
	public void moveintitlemini(){
		if( disping ){
			if( ++delay > 4 ){
				delay = 0;
						
				if( ++pat > 4 )  pat = 0;
				pt++;
				// Here x changes by -5 to 5, so there is no leftward pull.
				disp_x += (5-rand(11));
				disp_y += (2-rand(5));
				
			}
			if( disp_x < 0 ||  disp_y < 0 ){
				disping = false ;
				dispend = true ;			
			}
		}	
	}
	
	public void move(){
		if( disping ){
			if( ++delay > 4 ){
				delay = 0;
						
				if( ++pat > 4 )  pat = 0;
				pt++;
				disp_x -= s;
				disp_y += g;
				if( disp_y > 200 )  disp_y = 198;
				
				// While x is above 240 the downward step g drops by 3 per step. After that g is
				// fixed at -15, so the fairy rises 15 pixels per step until y goes below 0.
				if( disp_x > 240 )  g -= gd;
				else g=-15;
						
				// s shrinks by 3 per step down to a floor of 10: 30, 27, ... 12, 10.
				s -= gd;
				if( s < 10 )  s = 10;
			}
			if( disp_x < 0 ||  disp_y < 0 ){
				disping = false ;
				dispend = true ;			
				// When getbeaseOut() is below 87, reels 1 to 4 each have a 1 in 3 chance to fly
				// their big symbol; otherwise only reels 3 and 4 do.
				if( Settings.getbeaseOut() < 87 ){
    				for(int i=1;i<5;i++){
    					if (rand(3)==0) {
							Settings.reels.bigsymbol[i].flying(769);
	    				}
    				}
				}else{
    				for(int i=3;i<5;i++){
    					if (rand(3)==0) {
							Settings.reels.bigsymbol[i].flying(769);
	    				}
    				}
    			}
			}
		}	
	}
	
	
	public void dispOff(){
		disping = false ;
		pt = 0 ;
	}
	
	public Point getCenter(){
		return new Point( (int)(disp_x + disp_w/2),(int)(disp_y + disp_h/2) );
	}
	
	public void draw(Graphics g){
	}
	
	public void drawmini(Graphics g){
		
	}

	
	/**
	 * The sign bit is cleared, so the result is 0 to num-1.
	 */
	private static int rand(int num) {

		return ((rand.nextInt() >>>1) % num);
	}
	
}

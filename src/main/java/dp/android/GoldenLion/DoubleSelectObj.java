/*
 * The five-card pick for the double-up game. setEffect() starts the display and calls
 * GameScreen.bigwin.set(). select(p) records the player's slot p, draws a different slot d for the
 * other side, clears bigwin and plays a sound. Each fifth call of move() rotates the highlight pt
 * through slots 0 to 4. After a selection it skips p, counts wait down, and sets dispend when the
 * highlight reaches d once wait has run out. draw() blinks the five slots before the pick, then
 * shows p and the moving or final d.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class DoubleSelectObj {
	
	private static Random rand = new Random();
	
	private int  p = 0;
	private int  d = 0;
	
	private float disp_x = 100F ;
	private float disp_y = 100F ;
	private float disp_w  = 10;
	private float disp_h  = 10;
	
	private boolean disping  = false ;	
	private boolean selected  = false ;	
	private boolean dispend  = true ;	
	
	public int pt          = 0;
	public int delay = 0;
	public int wait;
	
	public void init( ){
		disping = false ;
		dispend = true ;
		selected = false;
		p= 0;
		d = 0;
		pt = 0;
	}
	
	public void setEffect(){	
		disping = true ;
		dispend = false ;		
		selected = false;
		p= 0;
		d = 0;
		pt = 0;
		disp_x = 0;
		disp_y = 0;
		disp_w = 93;
		disp_h = 117;	
        GameScreen.bigwin.set(10,0);
	}
	
	public void select( int p){
		this.p = p;
		this.selected = true;
		this.wait=10;
		// rand(4) gives 0 to 3, and values at or above p move up by one, so d is any slot but p.
		// For p=2, the draws 0 to 3 become 0, 1, 3, 4.
		this.d = rand(4);
		if(this.d >= p){this.d++;
		}
    	GameScreen.bigwin.init(); 
        if (Settings.soundEnabled)
            Assets.se01.play(1);
	}
	
	public boolean isDisping(){		
		return disping ;
	}
	
	public boolean isDispEnd(){
		return dispend ;
	}

	public boolean isSelected(){
		return selected ;
	}
	
	public int getp(){
		return p ;
	}
	public int getd(){
		return d ;
	}
	
	public void move(){
		if( disping ){			
			// delay runs from 0 to 4, so one step happens every five calls.
			if( ++delay > 4 ){
				delay = 0;
			}				
			if( delay == 0 ){
				if(++this.pt>4){
					this.pt=0;
				}
				// select() sets wait to 10, so eleven steps pass before wait is below 0 and the
				// highlight can stop.
				this.wait--;
				if(this.selected){
					if(!this.dispend){
			            // While the highlight is still moving, each step plays the pay sound.
			            if (Settings.soundEnabled)
			                Assets.pay.play(1);
					}
					
					// Skipping the player's slot keeps the moving highlight off p.
					if(this.pt==p){
						if(++this.pt>4){
							this.pt=0;
						}
					}
					if(this.wait<0){
						if(this.pt==d){
							this.dispend = true;
						}
					}					
				}
			}		
		}	
	}
	
	
	public void dispOff(){
		this.disping = false;
		this.pt=0;
	}
	
	public Point getCenter(){
		return new Point( (int)(disp_x + disp_w/2),(int)(disp_y + disp_h/2) );
	}
	
	public void draw(Graphics g){		
		if(this.disping){
			if(!this.selected){
				// Before the pick, the slots show for three of every five steps, which makes them
				// blink.
				if(this.pt<3){
					for(int i=0;i<5;i++){
						// Slots sit 168 pixels apart starting at x 84, so index 0 to 4 gives x 84
						// to 756.
						g.drawPixmap( Assets.basedouble,
								         84+168*i,
								         306,
								         0,444,
								         121,31
								         );						
					}				
				}				
			}else{
				if(this.dispend){
					g.drawPixmap( Assets.basedouble,
							         84+168*p,
							         306,
							         0,444,
							         121,31
							         );
					g.drawPixmap( Assets.basedouble,
						         84+168*d,
						         111,
						         121,444,
						         121,31
						         );
				}else{
					g.drawPixmap( Assets.basedouble,
							         84+168*p,
							         306,
							         0,444,
							         121,31
							         );
					g.drawPixmap( Assets.basedouble,
						         84+168*pt,
						         111,
						         121,444,
						         121,31
						         );
				}
				
			}
		}
	}
	
	/**
	 * The sign bit is cleared, so the result is 0 to num-1.
	 */
	private static int rand(int num) {

		return ((rand.nextInt() >>>1) % num);
	}
	
}

/*
 * Shows a number that zooms in, shakes, then fades out. set() loads the number and starts the
 * sequence, and move() advances it once per frame through stage st. Stage 0 raises pat to 20 and
 * alpha ar with it, and plays a sound when pat is capped. Stage 1 shakes the offset w at random
 * until it comes out 0. Stage 2 lowers ar, and disping goes false once ar drops below 10. draw()
 * derives a box from pat and w and hands it to drawNumber().
 */
package dp.android.GoldenLion;

import dp.android.framework.Graphics;

import java.util.Random;

public class DispLastgame {

	private static Random rand = new Random();
	
	private boolean disping = false;
	private boolean fadeoff = false;
	
	private float disp_x;
	private float disp_y;
	private float disp_w;
	private float disp_h;
	
	int num = 0;
	int pat = 0;
	int delay = 0;	
	int st = 0;
	int ar = 0;
	int w= 0;

	public DispLastgame(){
		disp_x = -disp_w;
		disp_y = 50;
		disp_w = 80;
		disp_h = 0;
	}

	public void init(){
		disping = false;	
	}
	
	public void set(int num){
		this.num = num;
		
		disp_x = 0;
		disp_y = 0;
		st = 0;
		pat 	 = 0;
		delay = 0;
		disping = true;
		fadeoff = false;
		
		disp_h = 0;;
		w = 0;
	}
	
	public void fadeoff(){
		fadeoff  = true;
	}
    
	public boolean isdisping(){
		return disping;
	}
	
	public void move(){
		if( disping ){
			if( ++delay > 0 ){//1フレーム遅延
				delay = 0;
			}				
			if( delay == 0 ){
				if (st==0) {
					if( delay == 0 ){
						//出現
						if( ++pat > 20 ){
							pat = 20;
							st++;	
				            if (Settings.soundEnabled)
				            	Assets.seb05.play(1);

						}					
					}
					//フェ－ドイン
					ar = pat*13;
					if(ar > 255)ar=255;

				}else if (st==1) {
					// w is -3 to 3; each frame has a 1 in 7 chance of giving 0 and ending the
					// shake.
					w = 3-rand(7);
					if (w==0) {
						st++;
					}
					
				}else if (st==2) {
					// From 255, thirteen frames take ar to -5, below 10; after twelve frames it is
					// 15, so the fade lasts 13 frames.
					ar -= 20;
					if (ar<10) {
						ar =0;
						disping = false;
					}
					
				}
				
				
				
			}			
		}	
	}

	public void draw(Graphics g){
		if (disping) {
			// The box shrinks as pat grows: at pat 0 it is 998x1190, at pat 20 it is 378x450. It
			// is centered on a 960x640 area and raised by 100, so the final y is -5 plus w.
			disp_w = 378 + ( 20 - pat)*31;
			disp_h = 450 + ( 20 - pat)*37;
			disp_x = ( 960- disp_w )/2;
			disp_y = ( 640- disp_h )/2 -100 + w;
			
			drawNumber( g,num2str(num,1),(int)disp_x,(int)disp_y);
		}
	}
	
    /**
     * Walks each character of the number string in order.
     */
    public void drawNumber( Graphics g, String score, int x, int y ) {
        int len = score.length( );
        for ( int i = 0; i < len; i++ ) {
            char character = score.charAt( i );
        }
    }	

    public String num2str( int num , int off) {
        String str = "" + num;
        return str ;
    }	
    
	/**
	 * Clearing the sign bit makes the result 0 to num-1 for any positive num.
	 */
	private static int rand(int num) {

		return ((rand.nextInt() >>>1) % num);
	}
	
}

/*
 * Shows a text banner in one of two modes chosen by set(): type 0 slides in from the left, stops
 * at x=0 and slides out to the right after fadeoff(); type 1 blinks in the middle and hides after
 * a fixed time. move() advances the animation on every second call, and draw() passes the text to
 * one of two fixed-grid glyph routines.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Information {
	
	private static Random rand = new Random();
	
	
	private float waku_x;
	private float waku_y;//枠位置
	private float offsetX = 0;
	private float offsetY = 0;
	private float waku_w = 480;
	private float waku_h = 71;
	private float disp_x;
	private float disp_y;
	private float disp_w;
	private float disp_h;
	private float slideWidth = 0.0f;
	private int lampMusk = 0;


	private int time = 0;
	private boolean disping = false;
	private boolean fadeoff = false;
	private String text = "";
	public 	int pat = 0;
	public int wakupat = 0;
	public int type = 0;
	public int delay = 0;



	public Information() {
        disp_x = -disp_w;  //画面外左端に見えなくして置くこと
        disp_y     = 50.0f;
        disp_w     = 80.0f;
        disp_h     = 0.0f;
        slideWidth = 0.0f;
        time = 0;
	}




public void init(){
    disping = false;
}
/**
 * Puts the banner fully off-screen left at -waku_w (-480) and restarts every counter, so a new
 * message replaces any running one.
 */
public void set(String str, int typ) { //0スライドさせる　1点滅
    type = typ;
    time = 0;
    text = str;
    disp_x = -waku_w;
    disp_y = 20.0f;
    pat = 0;
    wakupat = 0;
    delay = 0;
    disping = true;
    fadeoff = false;
    slideWidth = 0.0f;
    disp_h = 0.0f;

}
public void fadeoff() {
    fadeoff = true;
}
public int getType(){
    return type;
}

public boolean isdisping() {
    return disping;
}
public void move() { //0スライドさせる　1点滅
    if(disping==false) return;

    delay++;
    // delay toggles between 0 and 1, so each animation step below happens on every second call.
    if(delay> 1) delay = 0;
    
    
    if(delay == 0) lampMusk += 1;
  

    if(type==0){
    	if(fadeoff==false){
	    	if(delay == 0){
		    	// From -480 in steps of 40 the banner reaches 0 after 12 steps, or 24 calls, and
		    	// is then held there.
		    	disp_x += 40;
		    	if(disp_x > 0) disp_x = 0;
		    	  wakupat++;
	    	      if(wakupat>3) wakupat = 0;
	    	}
        }
        else{
        	if(delay == 0){
		    	disp_x += 40;
		    	// After fadeoff() the slide continues; starting from 0 it passes 480 after 13
		    	// steps and the banner hides.
		    	if(disp_x > 480){
		    		disping = false;
		    	}
		    	  wakupat++;
	    	      if(wakupat>3) wakupat = 0;
	    	}
        
        }

    }
    else if(type==1){
    	    if(delay == 0){
	    	  time++;
	    	  // time rises once per two calls, so the blink lasts 48 steps, or 96 calls; draw()
	    	  // shows the text for 5 of every 10 steps.
	    	  if(time>47){
	    		  time = 0;
	    		  disping = false;
	    	  }
    	    }

    }

}



    public Point getCenter() {
        return new Point((int) (disp_x + disp_w / 2), (int) (disp_y
                + disp_h / 2));
    }

    public void draw(Graphics g) {
    	if(disping==false) return;

    	if(type==0){
    	    drawAsciiSmall(g, text, (int)disp_x, (int)disp_y);
    	}
    	else{
    		
    		if( time%10<5 ){
	
    			drawAsciiBig(g, text, 0, 140);

    		}
    	}

    }





	public void  drawAsciiBig(Graphics g, String value, int x, int y){
	    int wid;
	    int code;
	    int col, row;
	    wid = 21;
	    int len = value.length();
	    if(len>26) len = 26;
	    // Centres the string in 480 pixels; ten 21-pixel glyphs start at (480-210)/2 = 135.
	    int _x = (480-(len*wid))/2;

	    for(int l=0;l<len;l++){
	        code = value.charAt(l);
	        switch(code){
	            case 32: break;
	            default:
	            	// Letters map to 10 and up after the digits 0..9, then into an 11-wide grid:
	            	// 'C' (67) gives 12, which is col 1, row 1.
	            	if(code > 64)  code = code-65+10;
	            	else         code = code-0x30;
	                col = code%11;
	                row = code/11;
	                break;
	        }
	    }

	}
	
	
	
	public void  drawAsciiSmall(Graphics g, String value, int x, int y){
	    int wid,hei;
	    int code;
	    int col, row;
	    wid = 15;
	    hei = 16;
	    int len = value.length();
	    if(len>26) len = 26;
	    int _x = (480-(len*wid))/2;
	    // Centres a 16-pixel glyph vertically in the 71-pixel frame: (71-16)/2 = 27; this grid is
	    // 16 wide.
	    int _y = ((int)waku_h-hei)/2;
	    
	    for(int l=0;l<len;l++){
	    	code = value.charAt(l);
	    	switch(code){
	    	case 32: break;
	    	default:
            	if(code > 64)  code = code-65+10;
            	else         code = code-0x30;
	    		col = code%16;
	    		row = code/16;
	    		break;
	    	}
	    }
	    
	}


private static int rand(int value){
	return( ((rand.nextInt()>>>1) % value) );
}




}

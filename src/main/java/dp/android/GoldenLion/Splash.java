/*
 * Fades a full-screen black overlay out: set() starts it, move() adds 0.032 per call and stops
 * after 16 calls at 0.5, and draw uses alpha 255-t*510, for example 255 at 0.
 */
package dp.android.GoldenLion;

import android.graphics.Color;

import dp.android.framework.Graphics;

public class Splash {
	private boolean disping = false;
	public float splash_tm = 0.0f;

	public void init(int n) {
		disping = false;
		splash_tm = 0.0f;
	}
	public void set() {
		disping = true;
		splash_tm = 0;
	}
	public boolean isDisping() {
		return disping;
	}
	public void move() {
		if(disping){
			splash_tm += 0.032f;
			if(splash_tm > 0.5f){
				splash_tm = 0.5f;
				disping = false;
			}
		}
	}
	public void dispOff(){
		disping = false;
	}
	public void draw(Graphics g){
		if(disping){
			g.drawRect(-88,  0,  1137, 641, Color.argb((int) (255-splash_tm*2*255), 0, 0, 0));
		}
	}
}

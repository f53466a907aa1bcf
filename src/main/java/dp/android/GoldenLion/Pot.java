/*
 * Drives a timed effect whose end can scatter flying symbols onto the reels. set() starts it with
 * a randomized gravity and speed and plays a sound. move(), called once per frame, counts frames
 * through the delay field. When the effect ends for type 0, it calls flying(769) on random entries
 * of Settings.reels.smallsymbol, with how many chosen by Settings.getbeaseOut() thresholds.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Pot {
	private float HOLI = 400;

	private float x = 0;
	private float y = 0;
	private float disp_x = 0;
	private float disp_y = 0;
	private float disp_w = 0;
	private float disp_h = 0;
	private float gravity = 10;
	private float gravityStep = 3;
	private float speed = 1;
	private boolean disping = false;
	private boolean dispend = true;

	int reelZahyo[][] = {
			{ 65, 48},
			{233, 48},
			{401, 48},
			{569, 48},
			{737, 48}
	};
	private int patZahyo[][] = {
			{0, 0},
			{0, 0},
			{0, 0},
			{0, 0},
			{0, 0}
	};
	private int kemuripatZahyo[][] = {
			{0, 370, 256, 130},
			{0, 180, 256, 190},
			{256, 190, 256, 310},
			{512, 120, 256, 380},
			{768, 0, 256, 500},
			{0, 500, 256, 500},
			{256, 500, 256, 500},
			{512, 500, 256, 500},
			{768, 500, 256, 500}
	};

	public int pt = 0;
	public int pat = 0;
	public int type = 0;
	public int delay = 0;

	/**
	 * The argument n is not used.
	 */
	public void init(int n) {
		disping = false;
		dispend = true;
	}
	public void set(int tp) {
		type=tp;
		premium=false;
		pt = 0;
		pat = 0;
		mpat=0;
		// pat starts at 90, replacing the 0 assigned two lines above; move then lowers it by 10
		// every fourth frame to reach 0.
		pat=90;
		disp_x = HOLI;
		disp_y= -200;
		disping = true;
		dispend = false;
		// rand(15)+15 gives 15..29, and rand(10)+30 below gives 30..39.
		gravity = rand(15)+15;
		if (gravity>30) gravity=30;
		speed = rand(10)+30;
		if (speed>40) speed=40;
		if(Settings.soundEnabled) Assets.yokoku10.play(1);
	}
	boolean premium;
	public boolean isDisping() {
		return disping;
	}
	public boolean isDispEnd() {
		return dispend;
	}
	int mpat;
	/**
	 * delay is not reset by set, so the "every fourth frame" steps follow delay's running value.
	 * mpat passes 9 after ten such steps, which sets dispend; after that, pat rises by 5 per frame
	 * until it passes 100, about 21 frames starting from 0.
	 */
	public void move(){
		if(disping){
			delay++;	
			if(delay % 4==0) mpat++;
			if(mpat>9) {mpat=9; dispend = true;}
			if(!dispend){
				if(delay % 4==0) {
					pat -=10; 
					if(pat<0) pat=0;
				}
			} else {
				pat +=5;
				if(pat>100){
					disping=false;
					if (type==0){
						// The tiers are not exclusive. For example, getbeaseOut() = 72 skips the
						// first tier, gives each of columns 0..4 a 1-in-2 chance, then gives
						// columns 1..4 a 1-in-3 chance. At 85 or above, only columns 2..4 get a
						// 1-in-4 chance. The row index is always 1..3.
						if (Settings.getbeaseOut()<70 && Settings.datasNormal[0]>500){
							for (int i=0; i<3; i++) Settings.reels.smallsymbol[i][1+rand(3)].flying(769);
							premium=true;
						}
						if (Settings.getbeaseOut()<75){
							for (int i=0; i<5; i++) if (rand(2)==0) Settings.reels.smallsymbol[i][1+rand(3)].flying(769);
						}
						if (Settings.getbeaseOut()<85){
							for (int i=1; i<5; i++) if (rand(3)==0) Settings.reels.smallsymbol[i][1+rand(3)].flying(769);
						} else {
							for (int i=2; i<5; i++) if (rand(4)==0) Settings.reels.smallsymbol[i][1+rand(3)].flying(769);
						}
					}
				}
			}
		}
	}
	public void dispOff(){
		disping = false;
		pt=0;
	}
	/**
	 * disp_w and disp_h are only ever 0 in this class, so this is (disp_x, disp_y).
	 */
	public Point getCenter() {
		return new Point(
				(int) (disp_x + disp_w/2),
				(int) (disp_y + disp_h/2));
	}
	public void draw(Graphics g){
	}
	private static Random rand = new Random();
	private static int rand(int max)
	{
		// The >>> 1 clears the sign bit, so the result lies in 0..max-1; max 0 throws
		// ArithmeticException.
		return (rand.nextInt() >>> 1) % max;
	}
}

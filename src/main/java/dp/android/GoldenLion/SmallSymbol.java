/*
 * Animates one small reel symbol overlay. flying(tp) starts it at zero height. move(), called per
 * frame, grows the height to ZH, cycles the pat and wakupat counters and pulses the alpha offset
 * ar. Once fadeout() is called, move() raises ar until the symbol is cleared. draw renders sprite
 * rows from Assets.reel, but only for j==0, and which rows depends on how far type reaches into
 * 4082..4085.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class SmallSymbol {
	private float HOLI = 400;

	private float x = 0;
	private float y = 0;
	private float disp_x = 100;
	private float disp_y = 100;
	private float disp_w = 80;
	private float disp_h =  120;
	private int slideX=0;
	private float gravity = 10;
	private float gravityStep = 1;
	private float speed = 1;
	public boolean flying = false;

	/**
	 * Cell height and width of the reel sheet; they serve as both the source size and the full
	 * drawn size.
	 */
	int ZH=100;
	int ZW=140;
	/**
	 * Screen positions indexed by the i passed to draw.
	 */
	int reelZahyo[][] = {
			{ 14, 300},
			{169, 300},
			{324, 300},
			{496, 300},
			{651, 300},
			{806, 300},
			{254, 70},
			{410, 70},
			{566, 70}
	};

	public int pat = 0;
	public int wakupat = 0;
	public int type = 0;
	public int delay = 0;
	boolean fadeout;
	int ar;
	public SmallSymbol(){disp_w=80; disp_h=0; slideX=0; ar=0;}

	public void init() {
		flying = false;
		type = 0;
	}
	public void scatter_keep() {
		// A flying joker survives scatter_keep; all others are cleared.
		if(flying && type==Reels9JkDouble.Z_JOKER){
			flying = true;
		}else{
			flying = false;
			type = 0;
		}
	}
	public void flying(int tp) {
		type=tp;
		pat=0;
		wakupat=0;
		delay = 0;
		flying = true;
		fadeout=false;
		ar=0;
		slideX=0;
		disp_h=0;
	}
	/**
	 * Unlike flying(), this keeps the current fadeout and ar values and starts at full height ZH,
	 * so there is no grow-in.
	 */
	public void reflying(int tp) {
		type=tp;
		pat=0;
		wakupat=0;
		delay = 0;
		flying = true;
		slideX=0;
		disp_h=ZH;
	}
	public int getType() {
		return type;
	}
	public boolean isFlying() {
		return flying;
	}
	public void fadeout() {
		fadeout=true;
		ar = 0;
	}
	/**
	 * delay cycles 0..3, so both delay==0 and delay%8==0 hold once every four calls. On those
	 * calls, pat cycles 0..5 and wakupat cycles 0..17.
	 */
	public void move() {
		if(flying){
			delay++;
			if(delay>3){
				delay=0;
			}
			if(fadeout){
				// Starting from 0, ar passes 250 on the 13th call (260), and at that point the
				// symbol is cleared.
				ar+=20;
				if(ar>250){
					ar=0;
					flying=false;
					type=0;
				}
			} else {
				// Height grows 5 per call and reaches ZH=100 after 20 calls.
				disp_h+=5;
				if(disp_h>ZH) disp_h=ZH;
				if(delay==0){
					pat++;
					if (pat>5) pat=0;
				}
				if(delay%8==0){
					wakupat++;
					if (wakupat>17) wakupat=0;
				}
				// ar steps 0, 30, ... 180 and then wraps, so the drawn alpha 255-ar pulses between
				// 255 and 75.
				ar+=30;
				if(ar>200) ar=0;
			}
		}
	}
	public Point getCenter() {
		return new Point(
				(int) (disp_x + disp_w/2),
				(int) (disp_y + disp_h/2));
	}
	public void draw(Graphics g, int i, int j){
		int lvl=0;
		lvl=((Settings.level)/2)%2;
		if(flying){
			if(j==0){
				// Each threshold adds one more row at the same spot, with later rows on top: 4082
				// draws row 6 only, while 4085 draws rows 6, 5, 4 and 3. The source height disp_h
				// makes each row grow in.
				if(type>=4082) 
					 g.drawPixmapRL(Assets.reel, reelZahyo[i][0]+slideX, reelZahyo[i][1]+50, 0*ZW, 6*ZH, ZW, (int) disp_h, ZW+1, (int) disp_h+1,255-ar);
				if(type>=4083)
					 g.drawPixmapRL(Assets.reel, reelZahyo[i][0]+slideX, reelZahyo[i][1]+50, 0*ZW, 5*ZH, ZW, (int) disp_h, ZW+1, (int) disp_h+1,255-ar);
				if(type>=4084)
					 g.drawPixmapRL(Assets.reel, reelZahyo[i][0]+slideX, reelZahyo[i][1]+50, 0*ZW, 4*ZH, ZW, (int) disp_h, ZW+1, (int) disp_h+1,255-ar);
				if(type>=4085)
					 g.drawPixmapRL(Assets.reel, reelZahyo[i][0]+slideX, reelZahyo[i][1]+50, 0*ZW, 3*ZH, ZW, (int) disp_h, ZW+1, (int) disp_h+1,255-ar);
			}
		}
	}
	private static Random rand = new Random();
	private static int rand(int max)
	{
		return (rand.nextInt() >>> 1) % max;
	}
}

/*
 * A sprite that crosses the screen from left to right after set() arms it. move() advances it by
 * its speed and animation frame once every six calls. When the centre first passes x 240, reel
 * symbols above a threshold are sent flying and a sound plays. Past x 568 the pass ends. draw()
 * copies the current frame from the reel sheet.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

public class AfterFairy{
	
	private static Random rand = new Random();
	int state;
	
	// 座標系
	private float x = 0;		// 座標
	private float y = 0;
	private float disp_x = 100;	// 表示座標
	private float disp_y = 100;
	private float disp_w = 10;	// 表示幅
	private float disp_h = 10;
	private float g = 10;
	private float gd = 3;
	/**
	 * Set by set() to 35–39, so from disp_x -100 and s 35 the sprite passes 240 after 10 steps
	 * (250) and 568 after 20 (600).
	 */
	private float s = 1;		// 横方向の移動量
	
	private float HOLI = 400;
	
	// 表示状態
	private boolean disping = false;
	private boolean dispend = true;
	public int pt=0;
	public int pat=0;
	public int type=0;
	public int delay=0;
	
	// 表示状態を初期化する
	public void init(int re){
		disping = false;
		dispend = true;
	}
	
	public void set(){
		
		state = 0;
		pt = 0;
		pat = 0;
		disp_x = -100;
		disp_y = 150;
		disping = true;
		dispend = false;
		disp_w = 225;
		disp_h = 125;
		g = rand(15)+15;
		if(g>30) g = 30;
		s=rand(5)+35;
		if(s>40) s=40;
		if(Settings.soundEnabled) Assets.seb03.play(1);
	}
	
	// 表示中かどうかを返す
	public boolean isDisping(){
		return disping;
	}

	public boolean isDispEnd(){
		return dispend;
	}
	
	// 表示位置とアニメーションの更新
	public void move(){
		if(disping){
			// With the check at >5, one step happens every sixth call.
			if(++delay > 5){
				delay = 0;
				pat++;
				// pat cycles over 7 frames, 0–6.
				if(pat>6) pat=0;
				pt++;
				
				disp_x += s;
				if(s<10) s=10;
			}
			

			// state stops this from firing again on the same pass.
			if(state==0&&disp_x>240){
				state=1;

				// 画面中央を過ぎたら該当する停止図柄を飛ばす
				for(int re=0;re<4;re++){
					for(int i=1;i<4;i++){
						int pic = Settings.reels.getStopPic(re,4-i);
						if(pic>769) Settings.reels.smallsymbol[re][i].flying(Settings.reels.getStopPic(4,1)&0xffff0);
					}
				}

				if(Settings.soundEnabled) Assets.yokoku6.play(1);
				
			}			
				
			if(disp_x>568){
				disping = false;
				dispend = true;
			}
		}
	}
	
	public void dispOff(){
		disping = false;
		pt = 0;
	}
	
	public Point getCenter(){
		return new Point((int)disp_x,(int)disp_y);
	}
	
	// 妖精を描画
	public void draw(Graphics g){
		if(disping){
			g.drawPixmap(Assets.reel
				,(int)(disp_x-disp_w/2),(int)(disp_y-disp_h/2)
				,pat%3*(int)disp_w+0,pat/3*(int)(disp_h)+580
				,(int)disp_w,(int)disp_h
				,(int)disp_w,(int)disp_h);
		}
			
	}

	private static int rand(final int max) {
		// The unsigned shift clears the sign bit, so the result lies in 0..max-1.
		return (rand.nextInt() >>> 1) % max;
	}
}

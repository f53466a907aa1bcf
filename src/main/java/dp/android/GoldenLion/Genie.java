/*
 * Runs a timed notice effect that ends by launching reel symbols. set() starts it, plays a sound
 * and records the type; move() then advances a pattern counter and, once that finishes, a fade
 * counter, launching symbols through Settings.reels when the fade ends. move() and draw() do
 * nothing while disping is false, so set() must come first.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Genie {
	private static Random rand = new Random();
	
	
	private float HOLI = 400.0f;

	//位置
	private float posX = 0.0f;
	private float posY = 0.0f;  //上下移動の位置
	private float disp_x = 0.0f;
	private float disp_y = 0.0f;
	private float disp_w = 0.0f;
	private float disp_h = 0.0f;

	private float fallSpeed     = 10.0f;
	private float fallDamping = 3.0f;
	private float scrollSpeed = 1.0f;

	int mpat;

	private boolean disping  = false;
	private boolean dispend = true;
	int[][] reelZahyo = {{30,48}, {198,48}, {366,48}, {534,48}, {702,48} };
	int[][] cardZahyo = {{410,0}, {410,0}};
	public int pt = 0;
	public int pat = 0;
	public int type = 0;
	public int delay = 0;

	boolean premium;

	public void init(int n){
		disping = false;
		dispend = true;
	}


	/**
	 * premium is set only when Settings.getbeaseOut() is under 70 and Settings.datasNormal[0] is
	 * above 1000.
	 */
	public void set(int atari){ //0:小役　1:BIG　2:REG　3:シュート
		this.type = atari;
		premium = false;
		
		pt = 0;
		pat = 0;
		mpat = 0;

		disp_x = 400.0f;
		disp_y = 0.0f;

		disping  = true;
		dispend = false;

		// rand(15) gives 0..14, so fallSpeed lands in 15..29; scrollSpeed below lands in 30..39.
		fallSpeed     = 15+rand(15);
		if(fallSpeed>30) fallSpeed = 30;

		scrollSpeed = 30 + rand(10);
		if(scrollSpeed>40) scrollSpeed = 40;
		

		if(Settings.soundEnabled) Assets.yokoku9.play(1.0f);

		if(Settings.getbeaseOut()<70 && Settings.datasNormal[0]>1000){
			premium = true;
		}
	}


	public boolean isDisping(){
		return disping;
	}

	public boolean isDispEnd(){
		return dispend;
	}
	public void move(){
		if(disping == false) return;

		// delay cycles 0,1,2, so mpat advances once per three calls and sets dispend after 21
		// advances, about 63 calls.
		delay++;
		if(delay>2){
			delay = 0;
			mpat++;

			if(mpat>20){
				mpat = 20;
				dispend = true; //パターンが終わったら演出システムに任せる
			}
		}

		//最後まで表示されたら消してタイプ別にシンボルを飛ばす

		if(dispend){
			// pat grows by 2 per call and passes 100 on the 51st call, which ends the effect and
			// launches symbols once.
			pat += 2;
			if(pat > 100){
				disping = false;
				
				switch(type){
				case 0: //小役 ベース別で変化具合変える

					// Not chained to the test below, so when both hold both loops run and up to
					// five reels can fire.
					if(Settings.getbeaseOut()<50 && Settings.datasNormal[0]>500){
						int jj = 0;
						for(int ll=0;ll<5;ll++){ //左から一画面に3つまで　1/2の確率で点灯
							if(jj<3 && rand(2)==0){
								Settings.reels.bigsymbol[ll].flying(769);
								jj++;
							}
						}
					}
					// If this fails, higher base values start the lit range further right, at reel
					// 1, 2 or 3, with each reel lit at 1 in 3.
					if(Settings.getbeaseOut()<70 && Settings.datasNormal[0]>100){
						int jj = 0;
						for(int ll=0;ll<5;ll++){ //左から一画面に2つまで　1/2の確率で点灯
							if(jj<2 && rand(2)==0){
								Settings.reels.bigsymbol[ll].flying(769);
								jj++;
							}
						}
					}
					else if(Settings.getbeaseOut()<75){
						for(int ll=1;ll<5;ll++){
							if(rand(3)==0){
								Settings.reels.bigsymbol[ll].flying(769);
							}
						}
					}else if(Settings.getbeaseOut()<90){
						for(int ll=2;ll<5;ll++){
							if(rand(3)==0){
								Settings.reels.bigsymbol[ll].flying(769);
							}
						}
					}else{
						for(int ll=3;ll<5;ll++){
							if(rand(3)==0){
								Settings.reels.bigsymbol[ll].flying(769);
							}
						}
					}
					break;
				case 1: //BIG
					for(int ll=0;ll<5;ll++){
						// Row 1, 2 or 3 is picked at random for each of the five reels.
						Settings.reels.smallsymbol[ll][1+rand(3)].flying(769);
					}

					break;
				case 2: //REG
					break;
				case 3: //シュートフラッシュ
					if(Settings.getbeaseOut()<70 && Settings.datasNormal[0]>100){
						for(int ll=0;ll<3;ll++){ //左から3つ点灯
								Settings.reels.bigsymbol[ll].flying(769);
						}
					}
					else if(Settings.getbeaseOut()<75){
						for(int ll=0;ll<3;ll++){
							if(rand(3)==0){
								Settings.reels.bigsymbol[ll].flying(769);
							}
						}
					}else if(Settings.getbeaseOut()<85){
						for(int ll=2;ll<5;ll++){
							if(rand(3)==0){
								Settings.reels.bigsymbol[ll].flying(769);
							}
						}
					}else{
						for(int ll=3;ll<5;ll++){
							if(rand(3)==0){
								Settings.reels.bigsymbol[ll].flying(769);
							}
						}
					}
					break;
				}
			}

		}


	}
	public void dispOff(){ //消すのみ
		disping = false;
		pt = 0;
	}

	public Point getCenter(){
		return new Point((int)(disp_x + disp_w /2), (int)(disp_y + disp_h /2));
	}

	public void draw(Graphics g){
		if(disping==false) return;
		
		if(premium){
			for(int jj=0;jj<5;jj++){
				
			}
			
		}
		else if(Settings.level>=10){
			int j = (Settings.level/5)%4;
			
			
		}

	}





/**
 * nextInt()>>>1 clears the sign bit, giving 0..value-1; a value of 0 would throw.
 */
private static int rand(int value){
	return( ((rand.nextInt()>>>1) % value) );
}



}

/*
 * Tracks one tarot card in a bonus pick: set gives it a type and starts its display, select marks
 * the player's pick and plays a sound, and open greys any card that was not picked. move is called
 * each frame and steps the effect counters on every fourth call. When a picked card's pattern
 * passes its last frame, move adds the card's payout to the win and the bonus-game total.
 */
package dp.android.GoldenLion;

import dp.android.framework.Graphics;

import java.util.Random;

public class TarotCard {

  private static Random rand = new Random();
  private float x = 0;
  private float y = 0;
  public float disp_w = 280;
  public float disp_h = 280;
  public float src_w = 80;
  public float src_h = 80;
  private boolean disping = false;
  private boolean selected = false;
  private boolean winadd = false;
  
  /**
   * Each x is disp_w times the column index plus 93, giving 93, 373 and 653, all at y 48; disp_w
   * is declared earlier, so it already holds 280 here.
   */
  public int[][] reelZahyo = {
       {(int)disp_w * 0 + 90 + 3, (int)disp_w * 0 + 48 + 0},
       {(int)disp_w * 1 + 90 + 3, (int)disp_w * 0 + 48 + 0},
       {(int)disp_w * 2 + 90 + 3, (int)disp_w * 0 + 48 + 0},
  };
  
  private int[][] cardZahyo = {
       {410, 0}, {410, 0}//x座標,y座標
  };
  
  private int[][] patZahyo = {       //フラッシュの座標
       {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}//x座標,y座標
  };
  
  private int[][] kemuripatZahyo = {     //煙パターンの座標
       {0, 370, 256, 130}, {0, 180, 256, 190}, {256, 190, 256, 310}, 
       {512, 120, 256, 380}, {768, 0, 256, 500}, //x座標,y座標,w座標,h座標
       {0, 500, 256, 500}, {256, 500, 256, 500}, 
       {512, 500, 256, 500}, {768, 500, 256, 500},
  };
  
  int ar;
      
  public int pat;
  public int mpat, kpat;
  public int type;
  public boolean glay;
  public int delay;
  
  //初期化処理
  public TarotCard() {
        
        disping=false;
        selected=false;
        winadd=false;
        glay=false;
        pat=0;
        type=0;
        delay=0;
  }
  //初期状態に戻す
  public void init(){
      disping=false;
      selected=false;
      winadd=false;
      glay=false;
      pat=0;
      type=0;
      delay=0;
      
  }
  
  //種類を設定して表示を開始する
  public void set(int c) {
    type = c;
    disping = true;
    pat      = 0;
    mpat=0;
    kpat=0;
    delay=0;
    ar=255;
  }
  
  
  
  //winaddメソッド
  public void winadd() {
    winadd = true;
  }
  
  //選択されていないカードを暗くする
  public void open() {
    if (!selected) {
        glay=true;
        }
  }
  
  
  public int getType() {
      return type;
  }
  
  //選択用のメソッド
  public void select() {
    selected = true;
    if (Settings.soundEnabled) { 
        Assets.se01.play(1);
        }
  }
  
  //表示中かどうか
  public boolean isdisping() {
    return disping;
  }
  
  //選択されているか
  public boolean isselected() {
    return selected;
  }
  
  //フラッシュ等のエフェクトを動かす処理
  public void move() {
      if (disping) {
          // ar rises by 2 and wraps to 150 once past 255: from the 255 that set leaves, the first
          // step gives 257 and so 150, then 152 up to 254, then 256 wraps again.
          if ((ar+=2)>255) {
            ar=150;
          }
      // delay runs 1, 2, 3 and wraps to 0 on the fourth call, so the counters below advance once
      // every four calls.
      if (++delay > 3) {
                delay=0;
      }
      if(delay==0){
          if (glay) {
          	    if (++pat > 4) pat=4;
                    if (++mpat >20) mpat=20;
                    if (++kpat >9) kpat=9;
            
        } else if (winadd) {
          if (++pat > 4) pat=4;
          if (++mpat >20) mpat=20;
          if (++kpat >9) kpat=9;
        } else if (selected) {              //選択されている
          pat++;
          mpat++;
          if (++kpat >9) kpat=9;
          
          //最終パターンに達したら配当を加算する
          if (pat > 4) {
                pat=4;
            winadd=true;
                if (type!=0) {
                // Payout is bet divided by _BET_MIN, times type, times 10: a bet of twice _BET_MIN
                // on type 3 adds 60. Type 0 pays nothing and plays hit4 instead.
                Settings.win +=Settings.bet/Settings._BET_MIN*type*10;
                Settings.datasBonusGame[1] = Settings.addSettings(Settings.datasBonusGame[1],Settings.bet/Settings._BET_MIN*type*10);
                    if (Settings.soundEnabled) {
                        Assets.hit1.play(1);
                    }
                }else{
                    if(Settings.soundEnabled){
                        Assets.hit4.play(1);
                    }
                }
          }
        }
        
      }
    }
  }
  
 //文字列の数字を描画する
 public void drawNumber(Graphics g,String reel,int x,int y){
     int n=reel.length();
     int a;
     for (int i=0; i<n; i++) {
       char chr = reel.charAt(i);
       if (chr==' ') {
        x+=18;
      } else {
        a=(int)chr;
        // For '7' this gives 7, so the glyph is taken from source x 126 on row 471. Each glyph is
        // 19 by 23, and the pen moves 18 per character, spaces included.
        a = a-48; //'0'を0として扱うため
        g.drawPixmap(Assets.reelcover, x, y,0+a*18, 471, 19,23,19,23);
        x+=18;
      }
    }
 }


/**
 * Left-pads the decimal form of a with spaces up to keta characters, so num2str(42, 5) gives "
 * 42"; a number already that long is returned whole.
 */
public String num2str(int a, int keta) {
    String s="";
    s+=a;
    while (s.length()<keta) {
      s=" "+s;
    }
    return s;
  }

  private static int rand(int n) {
        // The unsigned shift clears the sign bit, so the remainder falls in 0 to n-1; n must be
        // positive.
        return ((rand.nextInt()>>>1) % n);
  }

  public void draw(Graphics g,int cf) {
    
  }

}

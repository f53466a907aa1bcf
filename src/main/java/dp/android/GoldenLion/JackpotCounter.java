/*
 * Drives a jackpot counter from the wall clock. Each move() call splits the current time into
 * slots whose lengths come from jptbl, shows a rolling number based on the time spent in the slot,
 * and steps a state machine. pulljpok() decides in a window late in the slot whether the slot
 * wins. States 1 and 6 jump to a fixed number 15000 ms before the slot ends, flash, and go back to
 * normal once the next slot begins; hitjp() and hitend() let the caller lock or finish a win.
 */
package dp.android.GoldenLion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

public class JackpotCounter {
	private static Random rand = new Random();

	private float timeAccum;
	private boolean disping = false;
	private int jpnum = 10000;
	int jackpotCycle = 0;
	int state = 0; // 0:通常カウンタ　1:回るカウンタ　2:当選でカウンタ回り続ける　3:当選後ロック　4:確定コール段階　5:JP獲得　6:ハズレ後のカウンタ
	
	long nextjptime = 0;
	boolean jphitflg = false;
	int delay = 0;
	int tblIndex;
	int tblCount;
	long tblsum;
	long nowtime = 0;
	long msRemainder = 0;
	int cycleIndex = 0;
	int slotIndex = 0;
	
	public void init() {
		timeAccum = 0;
		jpnum = 10000;
	}
	
	public void hitjp(){
		state = 3; 
		jphitflg = false;
	}
	
	public int getjpnum(){
		return jpnum/100;
	}
	
	public void hitend(){
		state = 5;
		jphitflg = false;
	}

	public boolean getjphitflg(){
		return jphitflg;
	}
	
	
	/**
	 * Slot lengths in milliseconds, ended by a 0 sentinel; move() counts and sums the entries up
	 * to it, so no real entry may be 0.
	 */
	int[] jptbl = {
			   96000125, 10315125, 187000125,46000125, 56040125, 196001125, 6020125,196030125, 96004125, 9605125, 186007125, 94090125, 97001125, 136000125, 126040125, 86340125, 16005125,56077125,
			   146000125, 26180125, 196003125, 76005125,66005125,146088125,56012125,86098125,196017125,16004125, 26002125,42003125,77004125,
		      196005125, 33006125, 86008125, 69001125,79002125,  60004125, 90003125, 16002125, 188001125, 0};
	
	int[][] ledtbl = {{826,213},{833,190},{845,169},{863,151},{885,137},{912,129},{941,129},{968,137},{991,151},{1008,169},{1020,190},{1027,213}};
	 

	
	public void pulljpok() {
		Log.v("x,y,p,st", cycleIndex + "," + slotIndex + "," + tblCount + "," + state);
		// Nothing happens before Settings.datasNormal[0] reaches 500.
		if(Settings.datasNormal[0]<500) return; //500G以上
	
		
		if(state==1){
		  // The window runs from 70000 to 50000 ms before the current slot ends, e.g. from 30000
		  // to 50000 ms into a 100000 ms slot.
		  if(jptbl[slotIndex]-70000<msRemainder && jptbl[slotIndex]-50000>msRemainder) {
		     // When Settings.isEnableJPpull() is true the slot always wins; otherwise 1 in 5 wins
		     // and the rest go to state 6.
		     if(Settings.isEnableJPpull()){
			    jphitflg = true;
			    state = 2;
			    return;
		     }
	         if(Settings.datasNormal[0]<500){ //500G以上
	        	 state = 6;
	        	 return;
	         }
	   	    if(rand(5)==0){ //4/5でハズレ
			    jphitflg = true;
			    state = 2;
		    }else{
		    	state = 6;
		    }
		  }	 
		}
	}
	  
	
	public static boolean isConnected(Context context){    
		  boolean ret=false;         
		  ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);     
		  NetworkInfo ni = cm.getActiveNetworkInfo();    
		  if(ni != null){    
		  ret = cm.getActiveNetworkInfo().isConnected();
		  }else{
		  ret = false;
		  }
		  return ret;  
		 }

	
	
	public void move(Game game) {
		
 	     if(!isConnected(game.getContext())) {
 	    	 state = 0;
 	    	disping = false;
 	 	    jpnum = 0;
 	    	 return;
 	     }
		disping  = true;
		
		
		
		delay++;
		tblIndex=0;
		tblCount=0;
		while(jptbl[tblIndex] != 0){
			tblIndex++;
		}
		tblCount=tblIndex;
		tblIndex=0;
		tblsum=0;
		while(jptbl[tblIndex] != 0){
			tblsum += jptbl[tblIndex];
			tblIndex++;
		}
		nowtime = System.currentTimeMillis();
		// Splits the time into whole table cycles and a remainder; the loop below walks the
		// entries to find slotIndex and the milliseconds spent inside that slot.
		msRemainder = nowtime%tblsum;
		cycleIndex = (int)(nowtime/tblsum);
		
		tblIndex=0;
		while(jptbl[tblIndex] != 0){
			msRemainder -= jptbl[tblIndex];
			if(msRemainder<0) { 
				msRemainder += jptbl[tblIndex];
				break;
			}
			tblIndex++;
		}
		slotIndex = tblIndex;
		
		// On the first call jackpotCycle is set one below the global slot number
		// cycleIndex*tblCount+tblIndex, so state 0 moves to state 1 at once.
		if(jackpotCycle==0)jackpotCycle = cycleIndex*tblCount + tblIndex -1;
		switch(state) {
        case 0:  //小当たり未遭遇
        	// Counts up by one per 3 ms inside the slot, starting from 10000000; 30000 ms into the
        	// slot shows 10010000.
        	jpnum = (int)(msRemainder/3)+10000000;
        	jphitflg = false;
        	
        	// Leaves state 0 only after the global slot number passes the recorded one, so at most
        	// once per slot.
        	if(jackpotCycle < cycleIndex * tblCount+tblIndex) {
        		state = 1;
        		jackpotCycle = cycleIndex * tblCount+tblIndex;
        	}
        	break; 
        case 6:  //ハズレ後

        	jpnum = (int)(msRemainder/3)+10000000;
        	
        	// 15000 ms before the slot ends, the counter jumps to that fixed value and the win
        	// effect starts.
        	if(jptbl[slotIndex]-15000 < msRemainder){
        		state = 4; //完全確定とする　ワープ
        		jpnum = (jptbl[slotIndex]-15000)/3 + 10000000;
        		GameScreen.bigwin.set(9,0);
        		if(Settings.soundEnabled)Assets.fan1.play(1.0f);
        	}
        	
        	break;
        case 1:  //カウンタが回り続ける

        	jpnum = (int)(msRemainder/3)+10000000;
        	
        	if(jptbl[slotIndex]-15000 < msRemainder){  
        		state = 4; //完全確定とする　ワープ
        		jpnum = (jptbl[slotIndex]-15000)/3 + 10000000;
        		GameScreen.bigwin.set(9,0);
        		if(Settings.soundEnabled)Assets.fan1.play(1.0f);
        	}
        	
        	
        	break;
        case 2:  //当選時ロック演出
        	// State 2 keeps rolling until hitjp() or hitend() changes it.
        	jpnum = (int)(msRemainder/3)+10000000;
        	break;
        case 3:  //当選時ロック
            break;
        case 4:  //当選時フラッシュ
        	// Moves to state 5 in the last 5000 ms of the slot.
        	if(jptbl[slotIndex]-5000 < msRemainder){  
        		state = 5;
        	}
        	

            break;
        case 5:  //JP獲得
        	 jpnum = 10000000;
        	 if(jackpotCycle < cycleIndex * tblCount+tblIndex) {// 次の区間に入ったら通常状態へ戻す
        		 state = 0;
        		 GameScreen.bigwin.init();
        	 }
            break;
        default:
        	state = 0;
        	break;
		}
		
		if(jpnum > 99999999) jpnum = 99999999;
	}
	
	public void set(){
		
	}

	
	public void draw(Graphics g){
		if(disping==false) return;
		if(state==4 || state == 3){
			// Blinks 4 calls on and 4 off, because delay rises once per move().
			if((delay/4)%2==0)drawNumber(g, num2str(jpnum,8), 750, 246);
			if(state==4){
				for(int j=0;j<12;j++){
					if((delay/2)%2==j%2)g.drawPixmap(Assets.reelcover,ledtbl[j][0]-88 - 5,ledtbl[j][1] - 5, 145, 128, 25, 25);
				}
			}else{
				if(delay%2==0)for(int j=0;j<12;j++){
					g.drawPixmap(Assets.reelcover,ledtbl[j][0]-88 - 5,ledtbl[j][1] - 5, 145, 128, 25, 25);
				}
				if(delay%2==0)g.drawPixmap(Assets.reelcover, 13, 22, 0, 268, 920, 30);
			}
		}else {
			drawNumber(g, num2str(jpnum,8), 750, 246);
		}
		
		
	}
	
	
	
	

	public void drawNumber(Graphics g, String value, int x, int y) {
		int i;
		int len = value.length();
		// All but the last two characters use large glyphs, with wider gaps after index 2 and 5;
		// "10012345" draws 100123 large and 45 small, shifted 5 right and 10 down.
		for(i=0;i<len-2;i++){
			int code = value.charAt(i);
			if(code==32) x += 19;
			else  {
				code -= (int)'0';
				g.drawPixmap(Assets.reelcover, x, y, code*19+143, 0, 20, 31,20,31);
				if(i==2 || i==5) x += 28;
				else x += 23;
			}
		}
		x += 5;
		y += 10;
		for(;i<len;i++){
			int code = value.charAt(i);
			if(code==32) x += 14;
			else {
				code -= (int)'0';
				g.drawPixmap(Assets.reelcover, x, y, code*14+143, 30, 15, 21,15,21);
				x += 16;
			}
		}
	}
	
	private String num2str(int value, int len){
		String str = value + "";
		while(str.length()<len){
			str = " " + str;
		}
		return str;
	}
	
	private static int rand(int value){
		return( ((rand.nextInt()>>>1) % value) );
	}
	
}

/*
 * A win display that moves a lamp sprite up the screen according to play counters. set() takes a
 * string and starts the display, and move() advances two counters each frame. lamppat picks one of
 * five lamp frames, and pat steps more slowly and gives the letter size jitter in the text layout
 * helpers. draw() adds six counters from Settings and turns their sum into a height of 0 to 170
 * pixels for the lamp. The drawAscii helpers center up to 26 characters in a 480-pixel-wide frame
 * that is waku_h high, and map each character to a cell of a glyph grid.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class DispWin {

	private static Random rand = new Random();
	
	private float waku_x;
	private float waku_y;


	private float x = 0;
	private float y = 0;
	private float waku_w = 480F ;
	private float waku_h = 40F ;
	private float w = 0;


	private boolean disping = false;
	private boolean fadeoff = false;
	
	private float disp_x;
	private float disp_y;
	private float disp_w;
	private float disp_h;
	

	private String str = "";
	public int pat = 0;
	public int wakupat = 0;
	public int type = 0;
	public int delay = 0;
	public int size = 0;
	int lamppat;
	
	public DispWin(){
		disp_x = -disp_w;
		disp_y = 50;
		disp_w = 80;
		disp_h = 0;
		w = 0;

	}

	public void init(){
		disping = false;	
	}

	public void set(String dispwin,int size){
		str  = dispwin;
		
		// The display starts off screen to the left, one frame width (480) away.
		disp_x = -waku_w;
		disp_y = 20;
		this.size = 0;
		pat 	 = 0;
		wakupat = 0;
		delay = 0;
		disping = true;
		fadeoff = false;
		
		w = 0;
		disp_h = 0;;
	}
	
	public void fadeoff(){
		fadeoff  = true;
	}
    
	public int getType(){
		return type;
	}	
	
	public boolean isdisping(){
		return disping;
	}
	
	public void move(){
		if( disping ){			
			lamppat++;
			// delay runs from 0 to 8, so pat steps once every nine calls; lamppat steps on every
			// call.
			if( ++delay > 8 ){
				delay = 0;
			}
			if( delay == 0 ){
				pat++;
			}
		}	
	}

	public Point getCenter(){
		return new Point( (int)(disp_x + disp_w /2),(int)(disp_y + disp_h /2 ) );
	}

	public void draw(Graphics g){
		if (disping) {
			//演出優先度 大 
			int incol_pat = (Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasBonusGame[1]+Settings.datasScatterGame[1]+ Settings.datasWildGame[1]+Settings.datasFreeGame[1])/50000;
			if( incol_pat > 2 )  incol_pat = 2;

			int bnorm = (Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasBonusGame[1]+Settings.datasScatterGame[1]+ Settings.datasWildGame[1]+Settings.datasFreeGame[1]);
			
			if (incol_pat == 2) {
				bnorm = 50000;
			}else{
				// Below 100000 only the remainder inside the current block counts. A sum of 75000
				// gives 25000, then 25000*170/50000 = 85, so the lamp is drawn at y = 220-85-32 =
				// 103. bnorm is at most 50000 before the multiply, so the product stays within
				// int.
				bnorm %= 50000;
			}
			bnorm *= 170;
			bnorm /= 50000;  //0 - 170

				// lamppat%5 picks one of five 65-pixel frames laid side by side in the sheet.
				g.drawPixmap( Assets.reelcover,-14,220-bnorm-32,627+65*(lamppat%5),802,65,65,65,65 );

		}
	}

	
    public void drawAsciiBig( Graphics g, String score, int x, int y ) {

    	// The pat jitter makes each letter cell 30 to 37 wide and 32 to 35 high.
    	int ww = pat%8;
    	int hh = pat%4;
    	
        int len = score.length( );
        int charwidth  = 30 + ww ;
        int charheight = 32 + hh ;

        if( len > 26 ) len = 26;
        // The x and y arguments are replaced by centered values: 4 letters at width 30 give x =
        // (480-120)/2 = 180.
        x = 480 - charwidth * len;
        x /= 2;
        y = (int)waku_h - charheight;
        y /= 2;
        
        for ( int i = 0; i < len; i++ ) {
            char character = score.charAt( i );

            if( character != ' ' ){  //スペースは描画しない。
                // Letters map to 10 and up ('A' gives 10) and digits to 0 to 9; the code gives the
                // grid 11 columns per row here and 16 in the two smaller helpers.
                if ( character >= 'A' ) {
                    character -= 'A';
                    character += 10;
                } else {
                    character -= '0';
                }
                
                int cx = character % 11;
                int cy = character / 11;
            }
        }
    }	
			        
    public void drawAsciiSmall( Graphics g, String score, int x, int y ) {

    	int ww = pat%8;
    	int hh = pat%4;
    	
        int len = score.length( );
        int charwidth  = 30 + ww ;
        int charheight = 32 + hh ;

        if( len > 26 ) len = 26;
        x = 480 - charwidth * len;
        x /= 2;
        y = (int)waku_h - charheight;
        y /= 2;
        for ( int i = 0; i < len; i++ ) {
            char character = score.charAt( i );

            if( character != ' ' ){  //スペースは描画しない。
                if ( character >= 'A' ) {
                    character -= 'A';
                    character += 10;
                } else {
                    character -= '0';
                }
                
                int cx = character % 16;
                int cy = character / 16;
            }
        }
    }	
    
    /**
     * Same layout as above but with a fixed 30x32 cell and no jitter.
     */
    public void drawAsciiSmallNum( Graphics g, String score, int x, int y ) {
    	
        int len = score.length( );
        int charwidth  = 30;
        int charheight = 32;

        if( len > 26 ) len = 26;
        x = 480 - charwidth * len;
        x /= 2;
        y = (int)waku_h - charheight;
        y /= 2;
        
        for ( int i = 0; i < len; i++ ) {
            char character = score.charAt( i );

            if( character != ' ' ){  //スペースは描画しない。
                if ( character >= 'A' ) {
                    character -= 'A';
                    character += 10;
                } else {
                    character -= '0';
                }
                
                int cx = character % 16;
                int cy = character / 16;
            }
        }
    }	

    

    /**
     * Returns the decimal form of num.
     */
    public String num2str( int num , int off) {
        String str = "" + num;
        return str ;
    }	
    
	/**
	 * Clearing the sign bit keeps the result between 0 and num-1.
	 */
	private static int rand(int num) {

		return ((rand.nextInt() >>>1) % num);
	}
	
}

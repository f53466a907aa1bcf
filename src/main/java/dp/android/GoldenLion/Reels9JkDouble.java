/*
 * Drives nine slot reels of 26 stops each: start methods set the reels spinning, the control
 * methods choose each reel's target stop, reelControl advances every reel one frame through its
 * spin-up, spin, slow-down, bounce and stop states, and the getStopPic readers turn a reel
 * position into the symbol codes shown around the window. Symbol codes are bit sets, so hitCheck,
 * doublehitCheck and reachCheck score a row by AND-ing its three center codes and testing the bits
 * that survive against lineyaku. All state lives in public arrays on the instance, chiefly flreel,
 * line, stopedpic and hitpos, plus static fields of Settings and GameScreen. The usual order is a
 * start method, then rControl or rDControl, then repeated reelControl calls with rControl(n) as
 * each reel is told to stop, and finally a hit check once chkReelAllStop is true.
 */
package dp.android.GoldenLion;

import android.util.Log;

import dp.android.framework.Graphics;

import java.util.Random;

public class Reels9JkDouble {
  /**
   * Number of stops on every reel strip; each strip row holds CTZ entries and every position is
   * taken modulo CTZ.
   */
  final int CTZ = 26;

  /**
   * Step units per stop: a reel at stop POS has STEP equal to POS * ZH, and the fractional part
   * STEP % 100 is the scroll within that stop.
   */
  final int ZH = 100;
  /**
   * Step units in one full turn, 26 stops of 100 each; addStep keeps STEP in 0..RE-1.
   */
  final int RE = 2600;
  public static Boolean reelpink = false;
  private static Random rand = new Random();

  /**
   * The unsigned shift clears the sign bit, so the result is always in 0..max-1; max must be
   * positive or the modulo throws ArithmeticException.
   */
  private static int rand(int max) {
    return (rand.nextInt() >>> 1) % max;
  }
	/**
	 * One strip per reel, alternating a symbol code with the value 1, which draw never paints.
	 * getStopPic3 reads index 25 - POS, so an odd POS puts a symbol in the center and an even POS
	 * puts a 1 there. Reels 6 to 8 end with 8179, 8180 and 8181 at index 24, the center when POS
	 * is 1.
	 */
	private int[][] reel = new int[][]{
		{Z_ODD2,1,Z_3BAR,1,Z_2BAR,1,Z_W7,1,Z_W7,1,Z_2BAR,1,Z_W7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,Z_W7,1}
	   ,{Z_ODD2,1,Z_3BAR,1,Z_2BAR,1,Z_W7,1,Z_W7,1,Z_2BAR,1,Z_W7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,Z_W7,1}
	   ,{Z_ODD3,1,Z_3BAR,1,Z_2BAR,1,Z_W7,1,Z_W7,1,Z_2BAR,1,Z_W7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,Z_W7,1}
	   ,{Z_ODD3,1,Z_3BAR,1,Z_2BAR,1,Z_W7,1,Z_W7,1,Z_2BAR,1,Z_W7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,Z_W7,1}
	   ,{Z_ODD4,1,Z_3BAR,1,Z_2BAR,1,Z_W7,1,Z_W7,1,Z_2BAR,1,Z_W7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,Z_W7,1}
	   ,{Z_ODD4,1,Z_3BAR,1,Z_2BAR,1,Z_W7,1,Z_W7,1,Z_2BAR,1,Z_W7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,Z_W7,1}
	   ,{Z_R7,1,Z_3BAR,1,Z_2BAR,1,Z_WG7,1,Z_WG7,1,Z_2BAR,1,Z_R7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,8179,1}
	   ,{Z_R7,1,Z_3BAR,1,Z_2BAR,1,Z_1BAR,1,Z_WG7,1,Z_2BAR,1,Z_R7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,8180,1}
	   ,{Z_R7,1,Z_3BAR,1,Z_2BAR,1,Z_1BAR,1,Z_WG7,1,Z_2BAR,1,Z_R7,1,Z_1BAR,1,Z_2BAR,1,Z_1BAR,1,Z_1BAR,1,Z_3BAR,1,8181,1}
	};

	/**
	 * Strip used by a reel whose _FR_REEL_KIND column is nonzero; it alternates Z_B and Z_JOKER
	 * entries with 1.
	 */
	private int[][] reel1 = new int[][]{
		    {Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
		   ,{Z_B,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1,Z_B,1,Z_JOKER,1}
	};

	/**
	 * Each code is a bit set of YAKU flags plus four low bits. For example Z_W7 = 769 = YAKU_W7 |
	 * YAKU_ANY7 | 1, and Z_R7 = 2305 = YAKU_R7 | YAKU_ANY7 | 1, so a row holding both keeps only
	 * YAKU_ANY7 after AND.
	 */
	public final static int	Z_2BAR = 81;
	public final static int	Z_1BAR = 49;
	public final static int	Z_3BAR = 145;
	public final static int	Z_R7 = 2305;
	public final static int	Z_W7 = 769;
	public final static int	Z_WG7 = 1281;
	public final static int	Z_JOKER = 8176;
	public final static int	Z_B = 1;
	public final static int	Z_ODD2 = 4082;
	public final static int	Z_ODD3 = 4083;
	public final static int	Z_ODD4 = 4084;
	public final static int	Z_ODD5 = 4085;

	/**
	 * Pairs of a YAKU bit and its base pay, ordered so higher pays are tested first; a zero bit
	 * ends the scan in hitCheck and doublehitCheck.
	 */
	private int[][] lineyaku = new int[][]{
		{YAKU_JOKER,0				}
		,{YAKU_R7,1000				}
		,{YAKU_WG7,500				}
		,{YAKU_W7,500				}
		,{YAKU_ANY7,400				}
		,{YAKU_3BAR,400				}
		,{YAKU_2BAR,300				}
		,{YAKU_1BAR,200				}
		,{YAKU_ANYBAR,100			}
		,{0,0						}
	};

	/**
	 * Pairs of a count and a pay, highest count first, ending with a zero count.
	 */
	private int[][] allyakuAny7 = new int[][]{
		{9,500					}
		,{8,100					}
		,{7,50					}
		,{6,10					}
		,{5,5					}
		,{4,2					}
		,{3,1					}
		,{0,0					}
	};


	/**
	 * Reel states stepped by reelControl; RS_OFF means stopped, and chkAllRound relies on every
	 * spinning or stopping state being numerically at least RS_ROUND.
	 */
	public static final int	RS_OFF			= 0;
	private static final int	_N_RS_SP_1		= 1;
	private static final int	_N_RS_SP_2		= 2;
	private static final int	_N_RS_SP_3		= 3;
	private static final int	_N_RS_SP_4		= 53;
	public static final int	RS_SP_UP		= 1;
	public static final int	RS_SP_UP1		= 2;
	public static final int	RS_SP_UP2		= 3;
	public static final int	RS_ROUND		= 4;
	public static final int	RS_SP_DOWN		= 5;
	public static final int	RS_SP_GYAKU1	= 6;
	public static final int	RS_SP_GYAKU2	= 7;
	public static final int	RS_STOP			= 8;
	public static final int	RS_STOP2		= 9;

	public static final int RS_RE_SP_UP		= 11;
	public static final int RS_RE_SP_UP1		= 12;
	public static final int RS_RE_ROUND		= 13;
	public static final int RS_RE_SP_DOWN		= 14;

	public static final int RS_RE_GASE			= 15;
	public static final int RS_RE_GASE1		= 16;

	public static final int RS_SP_DOWN2		= 17;
	public static final int RS_SP_DOWN3		= 18;
	public static final int RS_REMOVE_DOWN		= 19;
	public static final int RS_REMOVE_UP		= 20;

	public static final int RS_AR				= 21;
    public static final int CT_LINE=3;
    public static final int CT_WK_LINE=9;
    public static final int CT_REEL=9;

    public static final int ODD_1=1;
    public static final int ODD_2=2;
    public static final int ODD_3=3;
    public static final int ODD_4=4;
    public static final int ODD_5=5;

    /**
     * Single-bit flags matched against the AND of a row's symbol codes.
     */
    public static final int YAKU_ANYBAR	= 16;
    public static final int YAKU_1BAR	= 32;
    public static final int YAKU_2BAR	= 64;
    public static final int YAKU_3BAR	= 128;
    public static final int YAKU_ANY7	= 256;

    public static final int YAKU_W7	= 512;
	public static final int YAKU_WG7	= 1024;
	public static final int YAKU_R7	= 2048;
    public static final int YAKU_JOKER	= 4096;
    private static final int CT_PIC = 7;
    /**
     * The OR of all nine flags is 8176, the same value as Z_JOKER, so a Z_JOKER cell shares every
     * flag with any symbol it is AND-ed with.
     */
    public static final int YAKU_LINE = YAKU_R7 | YAKU_WG7 | YAKU_W7 | YAKU_ANY7 | YAKU_3BAR | YAKU_2BAR | YAKU_1BAR | YAKU_ANYBAR | YAKU_JOKER;

    /**
     * Set by reachCheck: 1 after a two-of-three reach, 2 once a full line shows, after which
     * reachCheck returns 0 at once.
     */
    public int reachnum;
    public int stage;
	/**
	 * Per-reel overlays; when a smallsymbol cell is flying, its type replaces the reel symbol of
	 * that cell in every check that builds stopedpic.
	 */
	public BigSymbol bigsymbol[] = new BigSymbol[9];
	public SmallSymbol smallsymbol[][] = new SmallSymbol[9][4];

	public DoubleSelectObj	doubleselectobj = new DoubleSelectObj();

	/**
	 * Set by rControl when it nudges reel 1's target; allStart and freeStart reset both,
	 * doubleStart leaves them as they are.
	 */
	public int afterhit=0;
	public int aftergase=0;

	/**
	 * Screen x and y of each reel window, which is 141 by 201 pixels; reels 6 to 8 sit in an upper
	 * row at y 70.
	 */
	public int[][] reelZahyo = new int[][]{
			{14,300			}
			,{169,300			}
			,{324,300			}
			,{496,300			}
			,{651,300			}
			,{806,300			}
			,{254,70			}
			,{410,70			}
			,{566,70			}
		};
	public int[][] reelZahyoOffsetH = new int[][]{
		};

	/**
	 * Each row lists the three reel indices of one line; hitCheck and doublehitCheck use the rows
	 * with index below CT_LINE, and reachCheck's switch names line indices up to 7.
	 */
	private int[][] tbl_hitchk_pos = new int[][]{
		{0,1,2,0,0}
		,{3,4,5,0,0}
		,{6,7,8,0,0}
		,{3,1,8,0,0}
		,{6,1,5,0,0}
		,{3,0,6,0,0}
		,{4,1,7,0,0}
		,{5,2,8,0,0}
		};


	/**
	 * Column indices into a flreel row; column 21, used directly by reelControl, has no named
	 * constant.
	 */
	public final int _FR_RS			= 0;
	public final int _FR_ADD_STEP	= 1;
	public final int _FR_SPEED_CONT	= 2;
	public final int _FR_STEP		= 3;
	public final int _FR_POS		= 4;
	public final int _FR_AIMPOS		= 5;
	public final int _FR_STOP_POS	= 6;
	public final int _FR_REEL_KIND		= 7;

	public final int _FR_END		= 40;
	/**
	 * Per-frame step sizes; the start methods recompute them from Settings.averageDeltaTime before
	 * every spin.
	 */
	private int n_rs_sp_1 = _N_RS_SP_1;
	private int n_rs_sp_2 = _N_RS_SP_2;
	private int n_rs_sp_3 = _N_RS_SP_3;
	private int n_rs_sp_4 = _N_RS_SP_4;

	/**
	 * One row per reel holding its state, step size, frame counter, step, stop position, target
	 * stop and strip kind at the _FR_ columns.
	 */
	public int[][] flreel = new int[9][_FR_END + 1];

	public int linenum;

	/**
	 * line[k][2] holds the AND of the three center codes of line k; the hit and reach checks write
	 * it, and columns 2 to 8 are read by the chk...Hit methods.
	 */
	public int[][] line = new int[9][9];
	public int ctAny7;
	public int re_state;

	/**
	 * stopedpic[j][k] is the symbol of reel j at offset 0, -1 or -2 from its position for k equal
	 * to 0, 1 or 2, overwritten by any flying small symbol.
	 */
	public int[][] stopedpic = new int[9][3];
	/**
	 * Nonzero in column 0 marks a reel whose center took part in a paying line; draw blinks those
	 * cells.
	 */
	public int[][] hitpos = new int[9][3];

	/**
	 * Pay multiplier per line: hitCheck stores the product of the low four bits of the three
	 * center codes, doublehitCheck the count of Z_JOKER centers.
	 */
	public int[] lineinJK = new int[9];
	public int ctAny7inJK;
	public int centerJK;
	public int centerCHANGE;

	public int[] samepos = new int[9];
	public int[] samepos_gase = new int[9];

	/**
	 * Fills every overlay slot so draw and the checks can call isFlying without null tests.
	 */
	public Reels9JkDouble() {
		linenum = 0;
		for(int j=0;j<CT_REEL;j++){
			bigsymbol[j] = new BigSymbol();
			smallsymbol[j][0] = new SmallSymbol();
			smallsymbol[j][1] = new SmallSymbol();
			smallsymbol[j][2] = new SmallSymbol();
			smallsymbol[j][3] = new SmallSymbol();
		}
	}

	/**
	 * Paints reel _n from the seven symbols at offsets -3..+3 around its position, each cut from
	 * Assets.reel at the sprite origin chosen by getPicClipX and getPicClipY; entries equal to 1
	 * are skipped, and the cover is drawn last on top.
	 */
	public void draw(Graphics g,int _n,int oei) {
		int m = getStopPic0(_n);
		int mm = getStopPic1(_n);
		int mmm = getStopPic2(_n);
		int mmmm = getStopPic3(_n);
		int kkk = getStopPic4(_n);
		int ll = getStopPic5(_n);
		int lll = getStopPic6(_n);
		int offsetY = 100/2;
		// Scroll offset within the current stop, halved to 0..49 pixels; with getReelStep at 2163
		// it is (100 - 63) % 100 / 2 = 18.
		offsetY = ((100-(getReelStep(_n)%100)))%100;
		offsetY /= 2;

		int mW = getPicClipX(m);
		int mmW = getPicClipX(mm);
		int mmmW = getPicClipX(mmm);
		int mmmmW = getPicClipX(mmmm);
		int kkkW = getPicClipX(kkk);
		int llW = getPicClipX(ll);
		int lllW = getPicClipX(lll);
		int mH = getPicClipY(m);
		int mmH = getPicClipY(mm);
		int mmmH = getPicClipY(mmm);
		int mmmmH = getPicClipY(mmmm);
		int kkkH = getPicClipY(kkk);
		int llH = getPicClipY(ll);
		int lllH = getPicClipY(lll);

        // Once every reel has stopped, the rows are drawn at fixed offsets 0, +50, +100 and +150
        // with no scroll.
        if(chkReelAllStop()==true){

        	for (int j = 0; j < 3; j++) {
        		if(line[j][2]==YAKU_JOKER){
        		}
        	}

        	for (int j = 0; j < 3; j++) {
        		if(line[j][3]==YAKU_JOKER){
        		}
        	}

        	for (int j = 0; j < 3; j++) {
        		if(line[j][4]==YAKU_JOKER){
         		}
          	}

      		if( ll!=1 ){
      			llH += 100;
      			g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1]  , llW, llH- 50, 141, 50,140, 50);
      		}
      		if( kkk!=1 ){
      			kkkH += 100;
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1]  , kkkW, kkkH - 100, 141, 100,140, 100);
      		}
      		// A cell marked in hitpos is painted only on odd oei, so a winning center blinks, and
      		// a flying small symbol hides it.
      		if( mmmm!=1 && (hitpos[_n][0]==0 || oei%2!=0)) {
      			if(smallsymbol[_n][0].isFlying()==false){
	  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] + 50 , mmmmW, mmmmH, 141, 100,140, 100);
      			}
      		}
      		if( mmm!=1 ){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] + 100 , mmmW, mmmH, 141, 100,140, 100);
      		}
      		if( mm!=1 ){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] + 150 , mmW, mmH, 141, 50,140, 50);
      		}
        }else
		{
			// While any reel moves, each row is shifted down by offsetY and the top and bottom
			// rows are clipped so the strip appears to scroll through the window.
			if( lll!=1 ){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1]  , lllW, lllH- (offsetY-100), 141, offsetY ,140, offsetY);
			}
			if( ll!=1 ){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1]  , llW, llH- (offsetY-50), 141, 50+offsetY,140, 50+offsetY);
			}
			if( kkk!=1 ){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] +offsetY  , kkkW, kkkH, 141,100,140,100);
			}
			// Reel _n's own state is tested, so its center row is always painted while that reel
			// turns, and once it is off only when no small symbol is flying over it.
			if( mmmm!=1 && (flreel[_n][_FR_RS]!=RS_OFF && flreel[_n][_FR_RS]!=RS_STOP2 || smallsymbol[_n][0].isFlying()==false)){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] + 50 + offsetY  , mmmmW, mmmmH, 141, 100,140, 100);
  			}
			if( mmm!=1 ){
				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] + 100 + offsetY  , mmmW, mmmH, 141, 100-offsetY,140, 100-offsetY);
			}
			if( mm!=1 ){
  				g.drawPixmap(Assets.reel, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1] + 150 + offsetY  , mmW, mmH, 141, 50-offsetY,140, 50-offsetY);
  			}
		}
  		// The cover frame is drawn after the symbols so it masks the clipped edges.
  		g.drawPixmap(Assets.reelcover, 0 + reelZahyo[_n][0], 0 + reelZahyo[_n][1], 0, 0, 141, 201);
	}

	/**
	 * Starts all nine reels: each enters RS_SP_UP with target 1000, the value rControl and
	 * rWControl look for, and all line, hit and reach state is cleared.
	 */
	public void allStart() {
		// Step sizes keep the ratio 1:2:3:53 and grow linearly with Settings.averageDeltaTime, so
		// a longer frame moves the reels further per frame.
		n_rs_sp_1 = (int) (Settings.averageDeltaTime*1*(float) (1000) / (float) (32));
		n_rs_sp_2 = (int) (Settings.averageDeltaTime*2*(float) (1000) / (float) (32));
		n_rs_sp_3 = (int) (Settings.averageDeltaTime*3*(float) (1000) / (float) (32));
		n_rs_sp_4 = (int) (Settings.averageDeltaTime*53*(float) (1000) / (float) (32));

		// The results are discarded; these calls only advance the shared generator.
		rand(CTZ);

		for (int j = 0; j < CT_REEL; j++) {
			rand(CTZ);
			flreel[j][_FR_RS] = RS_SP_UP;
			flreel[j][_FR_SPEED_CONT] = 3;
			flreel[j][_FR_ADD_STEP] = n_rs_sp_1;
			flreel[j][_FR_AIMPOS] = 1000;
		}
		for (int j = 0; j < CT_REEL; j++) {
			hitpos[j][0] = 0;
			hitpos[j][1] = 0;
			hitpos[j][2] = 0;
		}
		linenum = 0;
		for (int j = 0; j < CT_LINE; j++) {
			line[j][0] = 0;
			line[j][1] = 0;
			line[j][2] = 0;
			line[j][3] = 0;
			line[j][4] = 0;
		}
		ctAny7 = 0;
		reachnum = 0;
		afterhit =0;
		aftergase =0;
		centerJK = 0;
		centerCHANGE = 0;
	}
	/**
	 * Same as allStart, but only reels 0..5 are set spinning; reels 6..8 keep their current state.
	 */
	public void freeStart() {
		n_rs_sp_1 = (int) (Settings.averageDeltaTime*1*(float) (1000) / (float) (32));
		n_rs_sp_2 = (int) (Settings.averageDeltaTime*2*(float) (1000) / (float) (32));
		n_rs_sp_3 = (int) (Settings.averageDeltaTime*3*(float) (1000) / (float) (32));
		n_rs_sp_4 = (int) (Settings.averageDeltaTime*53*(float) (1000) / (float) (32));

		rand(CTZ);

		for (int j = 0; j < CT_REEL-3; j++) {
			rand(CTZ);
			flreel[j][_FR_RS] = RS_SP_UP;
			flreel[j][_FR_SPEED_CONT] = 3;
			flreel[j][_FR_ADD_STEP] = n_rs_sp_1;
			flreel[j][_FR_AIMPOS] = 1000;
		}
		for (int j = 0; j < CT_REEL; j++) {
			hitpos[j][0] = 0;
			hitpos[j][1] = 0;
			hitpos[j][2] = 0;
		}
		linenum = 0;
		for (int j = 0; j < CT_LINE; j++) {
			line[j][0] = 0;
			line[j][1] = 0;
			line[j][2] = 0;
			line[j][3] = 0;
			line[j][4] = 0;
		}
		ctAny7 = 0;
		reachnum = 0;
		afterhit =0;
		aftergase =0;
		centerJK = 0;
		centerCHANGE = 0;
	}
	/**
	 * Same reset, but only reels 0..2 are started and afterhit and aftergase are kept.
	 */
	public void doubleStart() {
		n_rs_sp_1 = (int) (Settings.averageDeltaTime*1*(float) (1000) / (float) (32));
		n_rs_sp_2 = (int) (Settings.averageDeltaTime*2*(float) (1000) / (float) (32));
		n_rs_sp_3 = (int) (Settings.averageDeltaTime*3*(float) (1000) / (float) (32));
		n_rs_sp_4 = (int) (Settings.averageDeltaTime*53*(float) (1000) / (float) (32));

		rand(CTZ);

		for (int j = 0; j < CT_REEL-6; j++) {
			rand(CTZ);
			flreel[j][_FR_RS] = RS_SP_UP;
			flreel[j][_FR_SPEED_CONT] = 3;
			flreel[j][_FR_ADD_STEP] = n_rs_sp_1;
			flreel[j][_FR_AIMPOS] = 1000;
		}
		for (int j = 0; j < CT_REEL; j++) {
			hitpos[j][0] = 0;
			hitpos[j][1] = 0;
			hitpos[j][2] = 0;
		}
		linenum = 0;
		for (int j = 0; j < CT_LINE; j++) {
			line[j][0] = 0;
			line[j][1] = 0;
			line[j][2] = 0;
			line[j][3] = 0;
			line[j][4] = 0;
		}
		ctAny7 = 0;
		reachnum = 0;
		centerJK = 0;
		centerCHANGE = 0;
	}
	/**
	 * Clears hit marks, line results and reach counters without touching reel motion.
	 */
	public void reelClr() {
		for (int j = 0; j < CT_REEL; j++) {
			hitpos[j][0] = 0;
			hitpos[j][1] = 0;
			hitpos[j][2] = 0;
		}
		linenum = 0;
		for (int j = 0; j < CT_LINE; j++) {
			line[j][0] = 0;
			line[j][1] = 0;
			line[j][2] = 0;
			line[j][3] = 0;
			line[j][4] = 0;
		}
		ctAny7 = 0;
		reachnum = 0;
		centerJK = 0;
		centerCHANGE = 0;
	}
	/**
	 * Sets the strip kind of every reel; any nonzero k makes the getStopPic readers use reel1.
	 */
	public void reelKindChg(int k){
		for (int m = 0; m < CT_REEL; m++) {
			flreel[m][_FR_REEL_KIND] = k;
		}
	}
	public int getReelKind(int m){
		return flreel[m][_FR_REEL_KIND];
	}

	/**
	 * Gives every spinning reel a growing target value in place of the 1000 placeholder, then may
	 * nudge reel 1's target by one stop depending on Settings payout figures.
	 */
	public void rControl() {
		for (int m = 0; m < CT_REEL; m++) {
			// All reels go back to the regular strip before targets are chosen.
			if(flreel[m][_FR_REEL_KIND]!=RS_OFF){
				flreel[m][_FR_REEL_KIND]=RS_OFF;
			}
		}

		int aimpos = 7 + rand(CTZ);
		int count;
		count = CT_REEL;
		// The loop keeps drawing random reels until nine have been assigned, so all nine must be
		// spinning with target 1000, as allStart leaves them, or it never finishes.
		while(count!=0){
			int u = rand(CT_REEL);

			if(flreel[u][_FR_RS]!=RS_OFF && flreel[u][_FR_AIMPOS]==1000 ){

				aimpos ++;
				// Each pick adds 1 + (reels already assigned) + 0 or 1; starting from 7 + 0, the
				// first three picks give at least 8, 10 and 13.
				aimpos = aimpos + (CT_REEL-count) + rand(2);

				flreel[u][_FR_AIMPOS] = aimpos;
				// Reel 1 gets a further 29..37, so it is aimed well after the others.
				if ((u) == 1) {
					flreel[u][_FR_AIMPOS] += rand(9)+29;
				}
				count--;
			}
		}


		// Applies when reel 1's target plus position lands on stop 1 modulo 26; the bands are
		// tested in order, so getbeaseOut() above 105 wins over the datasNormal[0] test, which
		// wins over the lower getbeaseOut() bands.
		if ( (flreel[1][_FR_AIMPOS] + flreel[1][_FR_POS])%CTZ== 1) {
			if (Settings.getbeaseOut() > 105) {
				// A zero from the first roll leaves the target alone, 1 in 200 here; otherwise
				// rand(10) picks: 0..2 adds one with aftergase 3, 3..5 subtracts one with
				// aftergase 3, 6..7 adds one with aftergase 2, 8..9 subtracts one with aftergase
				// 1.
				int yoin = rand(200);
				if (yoin != 0) {
					yoin = rand(10);
					if (yoin < 3) {
						flreel[1][_FR_AIMPOS]++;
						aftergase = 3;
					}else if (yoin < 6) {
						flreel[1][_FR_AIMPOS]--;
						aftergase = 3;
					} else if (yoin < 8) {
						flreel[1][_FR_AIMPOS]++;
						aftergase = 2;
					} else {
						flreel[1][_FR_AIMPOS]--;
						aftergase = 1;
					}
				}
			}else if (Settings.datasNormal[0] < 100) {
				int yoin = rand(50);
				if (yoin != 0) {
					yoin = rand(10);
					if (yoin == 0) {
						flreel[1][_FR_AIMPOS]++;
						afterhit=2;
						aftergase = 0;
					}else if (yoin == 1) {
						flreel[1][_FR_AIMPOS]--;
						afterhit=1;
						aftergase = 0;
					} else if (yoin < 4) {
						flreel[1][_FR_AIMPOS]++;
						aftergase =3;
					} else if (yoin < 6) {
						flreel[1][_FR_AIMPOS]--;
						aftergase =3;
					} else if (yoin < 8){
						flreel[1][_FR_AIMPOS]++;
						aftergase =2;
					} else if (yoin < 10){
						flreel[1][_FR_AIMPOS]--;
						aftergase =1;
					}
				}
			}else if (Settings.getbeaseOut() < 60) {
				int yoin = rand(2);
				if (yoin != 0) {
					yoin = rand(4);
					if (yoin == 0) {
						flreel[1][_FR_AIMPOS]++;
						afterhit=2;
						aftergase = 0;
					}else if (yoin == 1) {
						flreel[1][_FR_AIMPOS]--;
						afterhit=1;
						aftergase = 0;
					} else if (yoin == 2){
						flreel[1][_FR_AIMPOS]++;
						aftergase =2;
					} else{
						flreel[1][_FR_AIMPOS]--;
						aftergase =1;
					}
				}
			}else if (Settings.getbeaseOut() < 85) {
				int yoin = rand(8);
				if (yoin != 0) {
					yoin = rand(6);
					if (yoin == 0) {
						flreel[1][_FR_AIMPOS]++;
						afterhit=2;
						aftergase = 0;
					}else if (yoin == 1) {
						flreel[1][_FR_AIMPOS]--;
						afterhit=1;
						aftergase = 0;
					} else if (yoin == 2){
						flreel[1][_FR_AIMPOS]++;
						aftergase =3;
					} else if (yoin == 3){
						flreel[1][_FR_AIMPOS]--;
						aftergase =3;
					} else if (yoin == 4){
						flreel[1][_FR_AIMPOS]++;
						aftergase =2;
					} else if (yoin == 5){
						flreel[1][_FR_AIMPOS]--;
						aftergase =1;
					}
				}
			}else {
				int yoin = rand(50);
				if (yoin != 0) {
					yoin = rand(10);
					if (yoin == 0) {
						flreel[1][_FR_AIMPOS]++;
						afterhit=2;
						aftergase = 0;
					}else if (yoin == 1) {
						flreel[1][_FR_AIMPOS]--;
						afterhit=1;
						aftergase = 0;
					} else if (yoin < 4) {
						flreel[1][_FR_AIMPOS]++;
						aftergase =3;
					} else if (yoin < 6) {
						flreel[1][_FR_AIMPOS]--;
						aftergase =3;
					} else if (yoin < 8){
						flreel[1][_FR_AIMPOS]++;
						aftergase =2;
					} else if (yoin < 10){
						flreel[1][_FR_AIMPOS]--;
						aftergase =1;
					}
				}
			}
		}

		// A target landing on stop 25 is moved one stop either way, always when getbeaseOut()
		// exceeds 95 or Settings.nextCtFreegame is 2, otherwise with chance 4 in 5.
		if ((flreel[1][_FR_AIMPOS] + flreel[1][_FR_POS]) % CTZ == CTZ -1) {

			if (Settings.getbeaseOut() > 95 || Settings.nextCtFreegame==2) {
				int yoin = rand(2);
				if (yoin == 0) {
					flreel[1][_FR_AIMPOS]++;
				}else{
					flreel[1][_FR_AIMPOS]--;
				}
			}else{

				int yoin = rand(5);
				if (yoin != 0) {
					yoin = rand(2);
					if (yoin == 0) {
						flreel[1][_FR_AIMPOS]++;
					}else{
						flreel[1][_FR_AIMPOS]--;
					}
				}
			}
		}


	}
	/**
	 * Like rControl but without the reel 1 nudges, and each nonzero strip kind is lowered by one,
	 * stopping at RS_OFF.
	 */
	public void rWControl() {
		for (int m = 0; m < CT_REEL; m++) {
			if(flreel[m][_FR_REEL_KIND]!=RS_OFF){
				flreel[m][_FR_REEL_KIND]--;
				if(flreel[m][_FR_REEL_KIND]<0){
					flreel[m][_FR_REEL_KIND]=RS_OFF;
				}
			}
		}

		int aimpos = 7 + rand(CTZ);

		// Eight assignments are needed, so at least eight reels must be spinning with target 1000
		// for the loop to end.
		int count = CT_REEL - 1;
		while(count!=0){
			int u = rand(CT_REEL);

			if(flreel[u][_FR_RS]!=RS_OFF && flreel[u][_FR_AIMPOS]==1000 ){

				aimpos ++;
				aimpos = aimpos + (CT_REEL-count) + rand(2);

				flreel[u][_FR_AIMPOS] = aimpos;
				if ((u) == 1) {
					flreel[u][_FR_AIMPOS] += rand(9)+29;
				}
				count--;
			}
		}
	}
	/**
	 * Assigns targets to spinning reels in index order instead of random order; with both rand
	 * calls returning 0, reels 0, 1 and 2 get 11, 17 and 24.
	 */
	public void rDControl() {
		for (int m = 0; m < CT_REEL; m++) {
			if(flreel[m][_FR_REEL_KIND]!=RS_OFF){
				flreel[m][_FR_REEL_KIND]=RS_OFF;
			}
		}
		int aimpos = 6;
		aimpos += rand(CTZ);

		for (int m = 0; m < CT_REEL; m++) {
			if (flreel[m][_FR_RS]!=RS_OFF){
				aimpos += 5;
				aimpos = aimpos + m + rand(2);
				flreel[m][_FR_AIMPOS] = aimpos;

			}
		}

	}
	/**
	 * Adds six to the target of reel n and every reel after it.
	 */
	public void reelReachControl(int n) {
		for (int m = n; m < CT_REEL; m++) {
			flreel[m][_FR_AIMPOS] = flreel[m][_FR_AIMPOS]+6;
		}
	}

	/**
	 * Calls the stop routine of reel n; any n outside 0..8 does nothing.
	 */
	public void rControl(int n) {
	switch(n){
		case 0:r0Control();				break;
		case 1:r1Control();				break;
		case 2:r2Control();				break;
		case 3:r3Control();				break;
		case 4:r4Control();				break;
		case 5:r5Control();				break;
		case 6:r6Control();				break;
		case 7:r7Control();				break;
		case 8:r8Control();				break;
	}
	}

	/**
	 * Aims reel 0 at a random stop, counts down its strip kind, and sets RS_SP_DOWN so reelControl
	 * decelerates onto the target.
	 */
	public void r0Control() {
		Log.v("r0", "0\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		int yoin = rand(CTZ);
		flreel[0][_FR_AIMPOS] =(flreel[0][_FR_POS] + yoin)%CTZ;
		if(flreel[0][_FR_REEL_KIND]!=RS_OFF){
			flreel[0][_FR_REEL_KIND]--;
			if(flreel[0][_FR_REEL_KIND]<0){
				// Once the count goes below zero, every reel returns to the regular strip, not
				// only reel 0.
				reelKindChg(RS_OFF);
			}
		}
		// A target of 25 would put strip index 0, Z_ODD2, in the center; moving it to 0 shows the
		// 1 at index 25 instead, with chance 1 in 4 below 87 and 1 in 2 otherwise.
		if (flreel[0][_FR_AIMPOS] == CTZ - 1) {
			if (Settings.getbeaseOut() < 87) {
				int yo = rand(4);
				if (yo == 0) {
					flreel[0][_FR_AIMPOS] = 0;
				}
			}else{
				int yo = rand(2);
				if (yo == 0) {
					flreel[0][_FR_AIMPOS] = 0;
				}
			}
		}
		flreel[0][_FR_RS] = RS_SP_DOWN;
	}

	/**
	 * Aims reel 1 two or three stops past its current position, wrapping at 26, with the same
	 * stop-25 handling as r0Control.
	 */
	public void r1Control() {
		int yoin = rand(2) + 2;
		flreel[1][_FR_AIMPOS] =(flreel[1][_FR_POS] + yoin)%CTZ;
		if (flreel[1][_FR_AIMPOS] == CTZ - 1) {
			if (Settings.getbeaseOut() < 87) {
				int yo = rand(4);
				if (yo == 0) {
					flreel[1][_FR_AIMPOS] = 0;
				}
			}else{
				int yo = rand(2);
				if (yo == 0) {
					flreel[1][_FR_AIMPOS] = 0;
				}
			}
		}
		flreel[1][_FR_RS] = RS_SP_DOWN;
	}

	public void r2Control() {
		int yoin = rand(2) + 2;
		flreel[2][_FR_AIMPOS] =(flreel[2][_FR_POS] + yoin)%CTZ;
		if (flreel[2][_FR_AIMPOS] == CTZ -1) {
			if (Settings.getbeaseOut() < 87) {
				int yo = rand(4);
				if (yo == 0) {
					flreel[2][_FR_AIMPOS] = 0;
				}
			}else{
				int yo = rand(2);
				if (yo == 0) {
					flreel[2][_FR_AIMPOS] = 0;
				}
			}
		}
		flreel[2][_FR_RS] = RS_SP_DOWN;
	}

	public void r3Control() {
		int yoin = rand(2) + 2;
		flreel[3][_FR_AIMPOS] =(flreel[3][_FR_POS] + yoin)%CTZ;
		if (flreel[3][_FR_AIMPOS] == CTZ -1) {
			if (Settings.getbeaseOut() < 87) {
				int yo = rand(4);
				if (yo == 0) {
					flreel[3][_FR_AIMPOS] = 0;
				}
			}else{
				int yo = rand(2);
				if (yo == 0) {
					flreel[3][_FR_AIMPOS] = 0;
				}
			}
		}
		flreel[3][_FR_RS] = RS_SP_DOWN;
	}

	public void r4Control() {
		int yoin = rand(2) + 2;
		flreel[4][_FR_AIMPOS] =(flreel[4][_FR_POS] + yoin)%CTZ;
		if (flreel[4][_FR_AIMPOS] == CTZ - 1) {
			if (Settings.getbeaseOut() < 87) {
				int yo = rand(4);
				if (yo == 0) {
					flreel[4][_FR_AIMPOS] = 0;
				}
			}else{
				int yo = rand(2);
				if (yo == 0) {
					flreel[4][_FR_AIMPOS] = 0;
				}
			}
		}
		flreel[4][_FR_RS] = RS_SP_DOWN;
	}

	public void r5Control() {
		int yoin = rand(2) + 2;
		flreel[5][_FR_AIMPOS] =(flreel[5][_FR_POS] + yoin)%CTZ;
		if (flreel[5][_FR_AIMPOS] == CTZ - 1) {
			if (Settings.getbeaseOut() < 87) {
				int yo = rand(4);
				if (yo == 0) {
					flreel[5][_FR_AIMPOS] = 0;
				}
			}else{
				int yo = rand(2);
				if (yo == 0) {
					flreel[5][_FR_AIMPOS] = 0;
				}
			}
		}
		flreel[5][_FR_RS] = RS_SP_DOWN;
	}

	/**
	 * Under the jackpot flag reel 6 is sent to stop 1, whose center is 8179 at index 24.
	 */
	public void r6Control() {
		if(Settings.jpct.jphitflg==true){
			flreel[6][_FR_AIMPOS] = 1;
			flreel[6][_FR_RS] = RS_SP_DOWN;
		}else{
			// Otherwise the target is 3..12 stops ahead, wrapping at 26.
			int yoin = rand(10)+3;
			flreel[6][_FR_AIMPOS] =(flreel[6][_FR_POS] + yoin)%CTZ;
			// While reel 7's center small symbol flies and getbeaseOut() is at least 87, stop 1 is
			// moved one stop with chance 99 in 100, and any other odd stop, which shows a symbol,
			// with chance 1 in 4.
			if (smallsymbol[7][0].isFlying()==true) {
				if(Settings.getbeaseOut() >= 87){
					if(flreel[6][_FR_AIMPOS]==1){
						if(rand(100)!=0){
							flreel[6][_FR_AIMPOS]	=(flreel[6][_FR_AIMPOS] + 1)%CTZ;
						}
					}else if(flreel[6][_FR_AIMPOS]%2==1){
						if(rand(4)==0){
							flreel[6][_FR_AIMPOS]	=(flreel[6][_FR_AIMPOS] + 1)%CTZ;
						}
					}
				}
			}
			flreel[6][_FR_RS] = RS_SP_DOWN;
		}



	}

	/**
	 * Reel 7 uses the same jackpot rule, and otherwise aims four or five stops ahead.
	 */
	public void r7Control() {
		if(Settings.jpct.jphitflg==true){
			flreel[7][_FR_AIMPOS] = 1;
			flreel[7][_FR_RS] = RS_SP_DOWN;
		}else{
			int yoin = rand(2)+4;
			flreel[7][_FR_AIMPOS] =(flreel[7][_FR_POS] + yoin)%CTZ;
			// The adjustment applies when reel 6's target is odd or reel 6's small symbol flies;
			// unlike r6Control, any stop other than 1 is moved with chance 1 in 4 whatever its
			// parity.
			if(flreel[6][_FR_AIMPOS]%2==1 || smallsymbol[6][0].isFlying()==true){
				if(Settings.getbeaseOut() >= 87){
					if(flreel[7][_FR_AIMPOS]==1){
						if(rand(100)!=0){
							flreel[7][_FR_AIMPOS]	=(flreel[7][_FR_AIMPOS] + 1)%CTZ;
						}
					}else{
						if(rand(4)==0){
							flreel[7][_FR_AIMPOS]	=(flreel[7][_FR_AIMPOS] + 1)%CTZ;
						}
					}
				}
			}
			flreel[7][_FR_RS] = RS_SP_DOWN;
		}


	}

	/**
	 * Reel 8 uses the same jackpot rule, and otherwise aims five or six stops ahead.
	 */
	public void r8Control() {
		if(Settings.jpct.jphitflg==true){
			flreel[8][_FR_AIMPOS] = 1;
			flreel[8][_FR_RS] = RS_SP_DOWN;
		}else{
			int yoin = rand(2)+5;
			flreel[8][_FR_AIMPOS] =(flreel[8][_FR_POS] + yoin)%CTZ;
			// Stop 1 shows 8181 in the center; it is moved to 2 always when GameScreen.tenpai is
			// set, and with chance 99 in 100 otherwise.
			if (flreel[8][_FR_AIMPOS] == 1) {

				if(GameScreen.tenpai==true){
					flreel[8][_FR_AIMPOS] = 2;
				}else{
					if(rand(100)!=0){
						flreel[8][_FR_AIMPOS] = 2;
					}
				}
			}else{
				android.util.Log.v("tenpai", GameScreen.tenpai+"");
				if(GameScreen.tenpai==true){
					android.util.Log.v("tenpai", "tenpai\ufffd\u0142\ufffd");
					if (Settings.isEnable777pull() == true ) {
						android.util.Log.v("tenpai", "\ufffdV\ufffdC\ufffd\ufffd\ufffd\u0742\u0142\ufffd");
						// On reel 8's strip, stop 13 centers Z_R7 at index 12 and stop 17 centers
						// Z_WG7 at index 8.
						if (rand(2)==0){
							flreel[8][_FR_AIMPOS] = 13;
						}else{
							flreel[8][_FR_AIMPOS] = 17;
						}
					} else {
						// An odd target shows a symbol; with datasNormal[0] below 300 it moves one
						// stop with chance 1 in 2, otherwise with chance 1 in 4 when getbeaseOut()
						// is at least 87.
						if (flreel[8][_FR_AIMPOS]%2==1) {
							if (Settings.datasNormal[0]<300) {
								if(rand(2)==0){
									flreel[8][_FR_AIMPOS]	=(flreel[8][_FR_AIMPOS] + 1)%CTZ;
								}
							}else{
								if(Settings.getbeaseOut() >= 87){
									if(rand(4)==0){
										flreel[8][_FR_AIMPOS]	=(flreel[8][_FR_AIMPOS] + 1)%CTZ;
									}
								}
							}
						}
					}
				}
			}
			flreel[8][_FR_RS] = RS_SP_DOWN;

		}

	}

	/**
	 * Flies Z_W7 onto the three cells of one randomly chosen line row from tbl_hitchk_pos (rows
	 * 0..2, the lines that hitCheck scores).
	 */
	public void set777() {
		int yp = rand(CT_LINE);
		for(int k=0;k<3;k++){
			smallsymbol[tbl_hitchk_pos[yp][k]][0].flying(Z_W7);

		}
		if (Settings.soundEnabled) {
			Assets.yokoku6.play(1);
		}
	}

	/**
	 * Reads the stopped symbols, lays flying small symbols over them, ANDs the center codes of
	 * each of the three rows, and sums the pays; it also marks hitpos, bingo cells and statistics,
	 * and sets linenum.
	 */
	public int hitCheck() {
		int pay = 0;
		for (int j = 0; j < CT_REEL; j++) {
			for (int k = 0; k < 3; k++) {
				if (j==1 && k==0) {
					Log.v("stop3", getStopPic(j,3-k)+"");
				}
				// k = 0, 1, 2 calls getStopPic with 3, 2, 1, which read offsets 0, -1 and -2.
				stopedpic[j][k] = getStopPic(j,3-k);
			}
		}
		Log.v("stop3-1", stopedpic[1][0]+"");


		for(int j=0;j<CT_REEL;j++){
			for(int k=0;k<3;k++){
				if(smallsymbol[j][k].isFlying()==true){
					stopedpic[j][k]=smallsymbol[j][k].getType();
				}
			}
		}
		Log.v("stop4", stopedpic[1][0]+"");

		// Three Z_W7 centers AND to 0x301, which skips the JOKER, R7 and WG7 entries of lineyaku
		// and pays YAKU_W7's 500; Z_R7, Z_W7, Z_W7 leave only YAKU_ANY7 and pay 400.
		line[0][2] = stopedpic[0][0] & stopedpic[1][0] & stopedpic[2][0];
		line[1][2] = stopedpic[3][0] & stopedpic[4][0] & stopedpic[5][0];
		line[2][2] = stopedpic[6][0] & stopedpic[7][0] & stopedpic[8][0];
		Log.v("LINE", line[0][2] + "," + line[1][2] + "," + line[2][2]);

		for(int j=0;j<CT_LINE;j++){
			lineinJK[j] = 1;
		}
		// The multiplier is the product of the low four bits, so three Z_W7 give 1, a Z_ODD2 with
		// two Z_W7 gives 2 on top of their shared W7 bits, and any cell with low bits 0, such as
		// Z_JOKER, gives 0.
		lineinJK[0] = ((stopedpic[0][0] & 0xf) * (stopedpic[1][0] & 0xf) * (stopedpic[2][0] & 0xf));
		lineinJK[1] = ((stopedpic[3][0] & 0xf) * (stopedpic[4][0] & 0xf) * (stopedpic[5][0] & 0xf));
		lineinJK[2] = ((stopedpic[6][0] & 0xf) * (stopedpic[7][0] & 0xf) * (stopedpic[8][0] & 0xf));

		Log.v("jk1,jk2,jk3,any", lineinJK[0]+","+ lineinJK[1]+","+ lineinJK[2]+","+ ctAny7inJK);

		for(int j=0;j<CT_REEL;j++){
		}
		for(int j=0;j<CT_LINE;j++){
		}

		for (int j = 0; j < CT_REEL; j++) {
			hitpos[j][0] = 0;
			hitpos[j][1] = 0;
			hitpos[j][2] = 0;
		}
		// each line pays only for the first matching entry of lineyaku
		for (int k = 0; k < CT_LINE; k++) {
			for(int j=0;lineyaku[j][0]!=0;j++){
				if((line[k][2] & lineyaku[j][0])!=0){
					// Evaluated left to right in int: base pay times multiplier times bet, divided
					// by Settings._BET_MIN, then times Settings.ctFreeGameOdds; W7 with multiplier
					// 1 and bet equal to _BET_MIN yields 500 * ctFreeGameOdds.
					pay += lineyaku[j][1] * getLineinJKodds(lineinJK[k])* Settings.bet / Settings._BET_MIN * Settings.ctFreeGameOdds;
					// Only the YAKU_JOKER entry can equal YAKU_JOKER after masking, so this adds
					// the jackpot amount and sets the three bingo cells of that row.
					if((line[k][2] & lineyaku[j][0]) == YAKU_JOKER){
						pay +=	Settings.jpct.getjpnum();
						switch (k) {
						case 0:
							Settings.mydatas7bingoPos[0] = 1;
							Settings.mydatas7bingoPos[1] = 1;
							Settings.mydatas7bingoPos[2] = 1;
							break;
						case 1:
							Settings.mydatas7bingoPos[3] = 1;
							Settings.mydatas7bingoPos[4] = 1;
							Settings.mydatas7bingoPos[5] = 1;
							break;
						case 2:
							Settings.mydatas7bingoPos[6] = 1;
							Settings.mydatas7bingoPos[7] = 1;
							Settings.mydatas7bingoPos[8] = 1;
							break;
						case 3:
							Settings.mydatas7bingoPos[3] = 1;
							Settings.mydatas7bingoPos[1] = 1;
							Settings.mydatas7bingoPos[8] = 1;
							break;
						case 4:
							Settings.mydatas7bingoPos[6] = 1;
							Settings.mydatas7bingoPos[1] = 1;
							Settings.mydatas7bingoPos[5] = 1;
							break;
						case 5:
							Settings.mydatas7bingoPos[3] = 1;
							Settings.mydatas7bingoPos[0] = 1;
							Settings.mydatas7bingoPos[6] = 1;
							break;
						case 6:
							Settings.mydatas7bingoPos[4] = 1;
							Settings.mydatas7bingoPos[1] = 1;
							Settings.mydatas7bingoPos[7] = 1;
							break;
						case 7:
							Settings.mydatas7bingoPos[5] = 1;
							Settings.mydatas7bingoPos[2] = 1;
							Settings.mydatas7bingoPos[8] = 1;
							break;
						}
					}
					// The line's three reels are marked with their center symbol, which draw uses
					// to blink them.
					hitpos[tbl_hitchk_pos[k][0]][0] = getStopPic(tbl_hitchk_pos[k][0],0);
					hitpos[tbl_hitchk_pos[k][1]][0] = getStopPic(tbl_hitchk_pos[k][1],0);
					hitpos[tbl_hitchk_pos[k][2]][0] = getStopPic(tbl_hitchk_pos[k][2],0);
					// The statistic is indexed by the lineyaku row that paid and is counted only
					// while Settings.state is below 10.
					if(Settings.state<10){
						Settings.datasLineYaku[0][j]=Settings.addSettings(Settings.datasLineYaku[0][j],1);
					}
					break;
				}
			}
		}

		// Counts the lines whose columns 2 to 4 together have any bit above the low four.
		linenum = 0;
		for (int j = 0; j < CT_LINE; j++) {
			int getpic = line[j][2] | line[j][3] | line[j][4] ;
			if ((getpic & 0xffff0)!=0) {
				linenum++;
			}
		}
		for(int k=0;k<CT_REEL;k++){
		}
		return pay;
	}
	/**
	 * Scores a double-up round: the player reel's center is compared with the dealer reel's center
	 * by plain integer value, then reels 0..2 are checked as one line for an extra pay.
	 */
	public int doublehitCheck() {
		int pay;
		for (int j = 0; j < CT_REEL; j++) {
			for (int k = 0; k < 3; k++) {
				stopedpic[j][k] = getStopPic(j,3-k);
			}
		}

		line[0][2] = stopedpic[0][0] & stopedpic[1][0] & stopedpic[2][0];
		// The multiplier here is the number of Z_JOKER centers on reels 0..2, so with none the
		// line adds nothing.
		lineinJK[0] = 0;
		if(stopedpic[0][0]==Z_JOKER){
			lineinJK[0] +=1;
			lineinJK[5] +=1;
		}
		if(stopedpic[1][0]==Z_JOKER){
			lineinJK[0] +=1;
			lineinJK[3] +=1;
			lineinJK[4] +=1;
			lineinJK[6] +=1;
		}
		if(stopedpic[2][0]==Z_JOKER){
			lineinJK[0] +=1;
			lineinJK[7] +=1;
		}
		// Counts centers carrying YAKU_ANY7 (0x100) and Z_JOKER centers among reels 0..2.
		ctAny7 = 0;
		ctAny7inJK = 0;
		for(int j=0;j<3;j++){
			if((stopedpic[j][0]&0x100)!=0){
				ctAny7++;
			}
			if(stopedpic[j][0]==Z_JOKER){
				ctAny7inJK++;
			}
		}

		for (int j = 0; j < CT_REEL; j++) {
			hitpos[j][0] = 0;
			hitpos[j][1] = 0;
			hitpos[j][2] = 0;
		}
		// player's symbol against dealer's: win doubles, draw returns the stake, loss pays nothing
		if (getStopPic3(doubleselectobj.getp()) > getStopPic3(doubleselectobj.getd())) {
			pay = Settings.win * 2;
			Settings.datasDouble[2] = Settings.addSettings(Settings.datasDouble[2], 1);
		} else if (getStopPic3(doubleselectobj.getp()) == getStopPic3(doubleselectobj.getd())) {
			Settings.datasDouble[4] = Settings.addSettings(Settings.datasDouble[4], 1);
			pay = Settings.win;
		} else {
			Settings.datasDouble[3] = Settings.addSettings(Settings.datasDouble[3], 1);
			pay = 0;
		}
		for (int k = 0; k < 1; k++) {
			boolean counted = false;
			for(int j=0;lineyaku[j][0]!=0;j++){
				if((line[k][2] & lineyaku[j][0])!=0){
					pay += lineyaku[j][1] * getLineinJKodds(lineinJK[k])* Settings.bet / Settings._BET_MIN * Settings.ctFreeGameOdds;

					hitpos[tbl_hitchk_pos[k][0]][0] = getStopPic(tbl_hitchk_pos[k][0],0);
					hitpos[tbl_hitchk_pos[k][1]][0] = getStopPic(tbl_hitchk_pos[k][1],0);
					hitpos[tbl_hitchk_pos[k][2]][0] = getStopPic(tbl_hitchk_pos[k][2],0);
					if(Settings.ctFreeGame==0 && !counted){
						Settings.datasExtraYaku[0][j]=Settings.addSettings(Settings.datasExtraYaku[0][j],1);
						Settings.datasDouble[5]=Settings.addSettings(Settings.datasDouble[5],1);
						counted = true;
					}
				}
			}
		}
		linenum = 0;
		for (int j = 0; j < 1; j++) {
			int getpic =line[j][2] | line[j][3] | line[j][4] ;
			if ((getpic & 0xffff0) != 0) {
				linenum++;
			}
		}
		return pay;
	}

	/**
	 * Decides after j reels have stopped whether a line is complete or one symbol short. The first
	 * pass tests only stopped reels and flyers; the second fills unstopped reels with Z_JOKER so
	 * any line two known cells match survives the AND.
	 */
	public int reachCheck(int j){
		int[] hitframes = new int[9];
		int[] linehitframes = new int[8];
		for (int i = 0; i < hitframes.length; i++) {
			hitframes[i] = 0;
		}
		for (int i = 0; i < linehitframes.length; i++) {
			linehitframes[i] = 0;
		}
		// Once a full line was seen, later calls in the same spin report nothing.
		if (reachnum > 1) {
			return 0;
		}
		// Unstopped reels read as 0, so any line touching them ANDs to 0 and only lines made of
		// stopped cells or flyers can match.
		for (int k = 0; k < j; k++) {
			for (int i = 0; i < 3; i++) {
				stopedpic[k][i] = getStopPic(k,3-i);
			}
		}
		for (int k = j; k < 9; k++) {
			for (int i = 0; i < 3; i++) {
				stopedpic[k][i] = 0x0000;
			}
		}

		for(int k=0;k<9;k++){
			for(int i=0;i<3;i++){
				if(smallsymbol[k][i].isFlying()==true){
					stopedpic[k][i]=smallsymbol[k][i].getType();
				}
			}
		}


		line[0][2] = stopedpic[0][0] & stopedpic[1][0] & stopedpic[2][0];
		line[1][2] = stopedpic[3][0] & stopedpic[4][0] & stopedpic[5][0];
		line[2][2] = stopedpic[6][0] & stopedpic[7][0] & stopedpic[8][0];

		int result = 0;
		for (int k = 0; k < 3; k++) {
 			if ((line[k][2] & YAKU_LINE) != 0){
				if (Settings.soundEnabled) {
					Assets.yokoku2.play(1);
				}
				reachnum = 2;
				result = 2;
			}
		}
		// With all nine reels stopped there is no reach left to look for.
		if (j == 9) {
			return result;
		}

		// A reach already found in this spin is returned without testing again.
		if (reachnum != 0) {
			return result;
		}

		for (int k = 0; k < j; k++) {
			hitframes[k] = 1;
			for (int i = 0; i < 3; i++) {
				stopedpic[k][i] = getStopPic(k,3-i);
			}
		}
		for (int k = j; k < 9; k++) {
			hitframes[k] = 0;
			for (int i = 0; i < 3; i++) {
				// Z_JOKER has every YAKU bit set, so these cells never clear a bit of the known
				// ones.
				stopedpic[k][i] = Z_JOKER;
			}
		}

		for(int k=0;k<9;k++){
			for(int i=0;i<3;i++){
				if(smallsymbol[k][i].isFlying()==true){
					hitframes[k] = 1;
					stopedpic[k][i]=smallsymbol[k][i].getType();
				}
			}
		}
		line[0][2] = stopedpic[0][0] & stopedpic[1][0] & stopedpic[2][0];
		line[1][2] = stopedpic[3][0] & stopedpic[4][0] & stopedpic[5][0];
		line[2][2] = stopedpic[6][0] & stopedpic[7][0] & stopedpic[8][0];

		linehitframes[0] = hitframes[0] + hitframes[1] + hitframes[2];
		linehitframes[1] = hitframes[3] + hitframes[4] + hitframes[5];
		linehitframes[2] = hitframes[6] + hitframes[7] + hitframes[8];

		// Only lines with exactly two known cells count; a line with three was handled by the
		// first pass.
		for(int k=0;k<3;k++){
			if(linehitframes[k]!=2){
				line[k][2] = 0;
			}
		}
		switch (j) {
			case 1:
				if (((line[0][2] & 0x1ff1) != 0)
						|| ((line[5][2] & 0x1ff1) != 0)) {
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 2:
				if (((line[0][2] & 0x1ff1) != 0)
						|| ((line[3][2] & 0x1ff1) != 0)
						|| ((line[4][2] & 0x1ff1) != 0)
						|| ((line[6][2] & 0x1ff1) != 0)){
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 3:
				if (((line[0][2] & 0x1ff1) != 0)
						|| ((line[7][2] & 0x1ff1) != 0)) {
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 4:
				if (((line[1][2] & 0x1ff1) != 0)
						|| ((line[3][2] & 0x1ff1) != 0)
						|| ((line[5][2] & 0x1ff1) != 0)){
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 5:
				if (((line[1][2] & 0x1ff1) != 0)
						|| ((line[6][2] & 0x1ff1) != 0)) {
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 6:
				if (((line[1][2] & 0x1ff1) != 0)
						|| ((line[4][2] & 0x1ff1) != 0)
						|| ((line[7][2] & 0x1ff1) != 0)){
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 7:
				if (((line[2][2] & 0x1ff1) != 0)
						|| ((line[4][2] & 0x1ff1) != 0)
						|| ((line[5][2] & 0x1ff1) != 0)){
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
			case 8:
				if (((line[2][2] & 0x1ff1) != 0)
						|| ((line[6][2] & 0x1ff1) != 0)) {
					if (Settings.soundEnabled) {
						Assets.yokoku1.play(1);
					}
					reachnum = 1;
				}
				break;
		}


		return reachnum;
	}
	/**
	 * Rebuilds the visible grid with flyers and big symbols laid over it, then starts a small
	 * symbol flying on every cell whose code equals name.
	 */
	public void copyScatterSmall(int name){
		for (int j = 0; j < 9; j++) {
			for (int k = 0; k < 3; k++) {
				stopedpic[j][k] = getStopPic(j,3-k);
			}
		}
		for(int j=0;j<9;j++){
			for(int k=0;k<3;k++){
				if(smallsymbol[j][k].isFlying()==true){
					stopedpic[j][k]=smallsymbol[j][k].getType();
				}
			}
		}
		for(int j=0;j<9;j++){
			if(bigsymbol[j].isFlying()==true){
				for(int k=0;k<3;k++){
					// A flying big symbol fills all three cells of its reel with its type OR-ed
					// with every YAKU flag.
					stopedpic[j][k]=bigsymbol[j].getType() | YAKU_LINE;
				}
			}
		}

		for(int j=0;j<9;j++){
			for(int k=0;k<3;k++){
				if(stopedpic[j][k]==name){
					smallsymbol[j][k].flying(name);
				}
			}
		}
	}



	/**
	 * Builds the same grid, but the final loop compares the raw reel symbol, so any cell whose
	 * stop code is numerically above Z_W7, such as Z_R7, Z_WG7, Z_JOKER or a Z_ODD code, gets a
	 * flying Z_JOKER.
	 */
	public void copyScatterSmall_3ren(int name){
		for (int j = 0; j < 9; j++) {
			for (int k = 0; k < 3; k++) {
				stopedpic[j][k] = getStopPic(j,3-k);
			}
		}
		for(int j=0;j<9;j++){
			for(int k=0;k<3;k++){
				if(smallsymbol[j][k].isFlying()==true){
					stopedpic[j][k]=smallsymbol[j][k].getType();
				}
			}
		}
		for(int j=0;j<9;j++){
			if(bigsymbol[j].isFlying()==true){
				for(int k=0;k<3;k++){
					stopedpic[j][k]=bigsymbol[j].getType() | YAKU_LINE;
				}
			}
		}
		for(int j=0;j<9;j++){
			for(int k=0;k<3;k++){
				if(getStopPic(j,3-k)>Z_W7){
					smallsymbol[j][k].flying(Z_JOKER);
				}
			}
		}
	}


	/**
	 * Advances every reel by one frame according to its _FR_RS state; it must be called once per
	 * frame for the spin timings below to hold.
	 */
	public void reelControl() {
		for (int k = 0; k < CT_REEL; k++) {
			// Column 21 is lowered by 5 per frame down to 100 while spinning and raised by 10 per
			// frame up to 240 while stopping; values under 10 are reset to 255.
			if(flreel[k][21]<10){
				flreel[k][21]	=255;
			}
			switch (flreel[k][_FR_RS]) {
			// The post-decrement test compares the old value, so a counter of 3 waits five frames
			// (3, 2, 1, 0, -1) before RS_SP_UP1.
			case RS_SP_UP:
				flreel[k][21] -= 5;
				if(flreel[k][21]<100){
					flreel[k][21]	=100;
				}
				if (flreel[k][_FR_SPEED_CONT]-- < 0) {
					flreel[k][_FR_SPEED_CONT] = 2;
					flreel[k][_FR_RS] = RS_SP_UP1;
				}
				break;
			// Four frames of backward steps, then nine frames of forward steps in RS_SP_UP2 before
			// full speed.
			case RS_SP_UP1:
				flreel[k][21] -= 5;
				if(flreel[k][21]<100){
					flreel[k][21]	=100;
				}
				flreel[k][_FR_ADD_STEP]= (-n_rs_sp_1);
				addStep(k, (-n_rs_sp_1));
				if (flreel[k][_FR_SPEED_CONT]-- < 0) {
					flreel[k][_FR_SPEED_CONT] = 7;
					flreel[k][_FR_RS] = RS_SP_UP2;
				}
				break;
			case RS_SP_UP2:
				flreel[k][21] -= 5;
				if(flreel[k][21]<100){
					flreel[k][21]	=100;
				}
				flreel[k][_FR_ADD_STEP] = n_rs_sp_1;
				addStep(k, flreel[k][_FR_ADD_STEP]);
				if (flreel[k][_FR_SPEED_CONT]-- < 0) {
					flreel[k][_FR_SPEED_CONT] = 0;
					flreel[k][_FR_RS] = RS_ROUND;
					flreel[k][_FR_ADD_STEP] = n_rs_sp_4;
				}
				break;
			// Keeps spinning at n_rs_sp_4 until an rN control routine switches the reel to
			// RS_SP_DOWN.
			case RS_ROUND:
				flreel[k][21] -= 5;
				if(flreel[k][21]<100){
					flreel[k][21]	=100;
				}
				addStep(k, flreel[k][_FR_ADD_STEP]);
			break;

			// Spins at the current step until POS reaches the target, then starts the overshoot
			// with step n_rs_sp_1 if already that slow, otherwise n_rs_sp_2, after snapping STEP
			// to the stop boundary.
			case RS_SP_DOWN :
				if (flreel[k][_FR_POS] == flreel[k][_FR_AIMPOS]) {
					flreel[k][21] += 10;
					if(flreel[k][21]>240){
						flreel[k][21]	=240;
					}
					if ( flreel[k][_FR_ADD_STEP] == n_rs_sp_1) {
						flreel[k][_FR_RS] = RS_SP_GYAKU1;
						flreel[k][_FR_STEP] = flreel[k][_FR_POS] * 100;
						flreel[k][_FR_ADD_STEP] = n_rs_sp_1;
						flreel[k][_FR_SPEED_CONT] = 2;

						addStep(k, flreel[k][_FR_ADD_STEP]);
					} else {
						flreel[k][_FR_RS] = RS_SP_GYAKU1;
						flreel[k][_FR_STEP] = flreel[k][_FR_POS] * 100;
						flreel[k][_FR_ADD_STEP] = n_rs_sp_2;
						flreel[k][_FR_SPEED_CONT] = 2;

						addStep(k, flreel[k][_FR_ADD_STEP]);
					}
				}else{
					// On the stop before the target the step is clamped to the next boundary; with
					// STEP 1480 and step 60, only 20 is added, landing on 1500 and POS 15.
					if ((flreel[k][_FR_POS] + 1) % CTZ == flreel[k][_FR_AIMPOS]) {
						flreel[k][21] += 10;
						if(flreel[k][21]>240){
							flreel[k][21]	=240;
						}
						if(100-(flreel[k][_FR_STEP]%100) <= flreel[k][_FR_ADD_STEP]){
							addStep(k, 100-(flreel[k][_FR_STEP]%100));
						}else{
							addStep(k, flreel[k][_FR_ADD_STEP]);
						}
					}else{
						addStep(k, flreel[k][_FR_ADD_STEP]);
					}
				}
			break;
			// Moves forward for two frames, the second at n_rs_sp_1, then hands over to
			// RS_SP_GYAKU2 with counter 3.
			case RS_SP_GYAKU1:
				flreel[k][21] += 10;
				if(flreel[k][21]>240){
					flreel[k][21]	=240;
				}
				flreel[k][_FR_SPEED_CONT]--;
				if (flreel[k][_FR_SPEED_CONT] <= 0 ) {
					flreel[k][_FR_RS] = RS_SP_GYAKU2;
					flreel[k][_FR_SPEED_CONT] = 3;
				} else if (flreel[k][_FR_SPEED_CONT] == 1) {
					flreel[k][_FR_ADD_STEP]	= n_rs_sp_1;
				}
				addStep(k, flreel[k][_FR_ADD_STEP]);
			break;
			// Steps back by n_rs_sp_1 and then n_rs_sp_2, then snaps STEP and POS exactly to the
			// target, so the reel settles on AIMPOS whatever drift the bounce caused.
			case RS_SP_GYAKU2:
				flreel[k][21] += 10;
				if(flreel[k][21]>240){
					flreel[k][21]	=240;
				}
				flreel[k][_FR_SPEED_CONT]--;
				if (flreel[k][_FR_SPEED_CONT] <= 0) {
					flreel[k][_FR_RS] = RS_STOP;
					flreel[k][_FR_STEP] = flreel[k][_FR_AIMPOS] * 100;
					flreel[k][_FR_POS] = flreel[k][_FR_AIMPOS];
					flreel[k][_FR_ADD_STEP] = 0;
				} else if (flreel[k][_FR_SPEED_CONT] == 1) {
					flreel[k][_FR_ADD_STEP]	= (-n_rs_sp_2);
				} else if (flreel[k][_FR_SPEED_CONT]	 == 2) {
					flreel[k][_FR_ADD_STEP]	 = (-n_rs_sp_1);
				}
				addStep(k, flreel[k][_FR_ADD_STEP]);

			break;

			// Runs for one frame: plays the stop sound, sets the hold time for RS_STOP2, and may
			// start preview effects.
			case RS_STOP:
			{
				flreel[k][21] += 10;
				if(flreel[k][21]>240){
					flreel[k][21]	=240;
				}
				int state = Settings.state;
				// Reel 4 holds four extra frames; reels 6 to 8 may lengthen their hold below.
				if (k != 4) {
					flreel[k][_FR_SPEED_CONT] = 0;
				} else {
					flreel[k][_FR_SPEED_CONT] = 4;
				}
				flreel[k][_FR_RS] = RS_STOP2;
				if (Settings.soundEnabled) {
					Assets.se02.play(1);
				}
				// the stop previews are skipped in the listed game states
				if (state != 99 && state != 10 && state != 11 && state != 12 && state != 13 && state != 14
						&& state != 15 && state != 56 && state != 53 && state != 50 && state != 51
						&& state != 52 && state != 54 && state != 55 && state != 46 && state != 43
						&& state != 40 && state != 41 && state != 42 && state != 45 && state != 44
						&& state != 39 && state != 36 && state != 30 && state != 31 && state != 32
						&& state != 33 && state != 34 && state != 35 && state != 38 && state != 37) {
					// A Z_ODD symbol stopping in the center of reels 0..5 flies onto the center of
					// reel 6 (reels 0 to 2) or reel 7 (reels 3 to 5).
					if (k == 0 && getStopPic(0, 0) == Z_ODD2) {
						Settings.reels.smallsymbol[6][0].flying(Z_ODD2);
						if (Settings.soundEnabled) {
							Assets.yokoku6.play(1);
						}
					}
					if (k == 1 && getStopPic(1, 0) == Z_ODD2) {
						Settings.reels.smallsymbol[6][0].flying(Z_ODD2);
						if (Settings.soundEnabled) {
							Assets.yokoku6.play(1);
						}
					}
					if (k == 2 && getStopPic(2, 0) == Z_ODD3) {
						Settings.reels.smallsymbol[6][0].flying(Z_ODD3);
						if (Settings.soundEnabled) {
							Assets.yokoku6.play(1);
						}
					}
					if (k == 3 && getStopPic(3, 0) == Z_ODD3) {
						Settings.reels.smallsymbol[7][0].flying(Z_ODD3);
						if (Settings.soundEnabled) {
							Assets.yokoku6.play(1);
						}
					}
					if (k == 4 && getStopPic(4, 0) == Z_ODD4) {
						Settings.reels.smallsymbol[7][0].flying(Z_ODD4);
						if (Settings.soundEnabled) {
							Assets.yokoku6.play(1);
						}
					}
					if (k == 5 && getStopPic(5, 0) == Z_ODD4) {
						Settings.reels.smallsymbol[7][0].flying(Z_ODD4);
						if (Settings.soundEnabled) {
							Assets.yokoku6.play(1);
						}
					}
					// 8179 on reel 6 fades the overlay out; the symbol tested is the flyer if
					// present, otherwise the reel's center.
					if (k == 6) {
						if (getStopPic(6, 0) == 8179) {
							smallsymbol[6][0].fadeout();
						}
						int pic6 = getStopPic(6, 0);
						if (smallsymbol[6][0].isFlying()) {
							pic6 = smallsymbol[6][0].getType();
						}
						// 0x1c00 is YAKU_WG7 | YAKU_R7 | YAKU_JOKER, so any code carrying one of
						// those flags triggers the sound and a 45-frame hold.
						if ((pic6 & 0x1c00) != 0) {
							if (Settings.soundEnabled) {
								Assets.yokoku1.play(1);
							}
							flreel[k][_FR_SPEED_CONT] = 45;
						}
					}
					// Reels 6 and 7 sharing one of those flags sets GameScreen.tenpai, which
					// r8Control reads, and holds reel 7 for 100 frames.
					if (k == 7) {
						if (getStopPic(7, 0) == 8180) {
							smallsymbol[7][0].fadeout();
						}
						int pic6 = getStopPic(6, 0);
						if (smallsymbol[6][0].isFlying()) {
							pic6 = smallsymbol[6][0].getType();
						}
						int pic7 = getStopPic(7, 0);
						if (smallsymbol[7][0].isFlying()) {
							pic7 = smallsymbol[7][0].getType();
						}
						if ((pic6 & pic7 & 0x1c00) != 0) {
							if (Settings.soundEnabled) {
								Assets.yokoku2.play(1);
							}
							flreel[k][_FR_SPEED_CONT] = 100;
							GameScreen.tenpai = true;
						}
					}
					// All three upper reels sharing a flag plays the jackpot sound; reel 8 uses
					// its own stop symbol here, not its flyer.
					if (k == 8) {
						if (getStopPic(8, 0) == 8181) {
							smallsymbol[8][0].fadeout();
						}
						int pic6 = getStopPic(6, 0);
						if (smallsymbol[6][0].isFlying()) {
							pic6 = smallsymbol[6][0].getType();
						}
						int pic7 = getStopPic(7, 0);
						if (smallsymbol[7][0].isFlying()) {
							pic7 = smallsymbol[7][0].getType();
						}
						if ((pic6 & pic7 & getStopPic(8, 0) & 0x1c00) != 0) {
							if (Settings.soundEnabled) {
								Assets.jackpot.play(1);
							}
							flreel[k][_FR_SPEED_CONT] = 100;
						}
					}
				}
				break;
			}

			// Holds the reel for its counter plus two frames, then switches it off; reel 8
			// stopping clears GameScreen.tenpai.
			case RS_STOP2:

				flreel[k][21] += 10;
				if(flreel[k][21]>250){
					flreel[k][21]	=255;
				}

				if( flreel[k][_FR_SPEED_CONT]-- < 0 ){
					flreel[k][_FR_RS] = RS_OFF;
					flreel[k][21]	=255;
					if(k==8){
						GameScreen.tenpai = false;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Horizontal sprite origin: bars come from the column at x 140, everything else from x 0.
	 */
	private int getPicClipX(int name){
		switch(name){
		case 8181:
		case 8180:
		case 8179:
		case Z_R7:
		case Z_WG7:
		case Z_W7:
			return 0;
		case Z_3BAR:
		case Z_2BAR:
		case Z_1BAR:
			return 140;
		}
		return 0;
	}
	/**
	 * Vertical sprite origin of each symbol; codes not listed, including Z_JOKER and Z_B, use y
	 * 650.
	 */
	private static int getPicClipY(int name){
		switch(name){
		case 8181:
			return 0;
		case 8180:
			return 100;
		case 8179:
			return 200;
		case Z_R7:
			return 700;
		case Z_WG7:
			return 800;
		case Z_W7:
			return 800;
		case Z_3BAR:
			return 0;
		case Z_2BAR:
			return 100;
		case Z_1BAR:
			return 200;
		case Z_ODD2:
			return 600;
		case Z_ODD3:
			return 500;
		case Z_ODD4:
			return 400;
		case Z_ODD5:
			return 300;
		}
		return 650;
	}

	/**
	 * Counts down from 2700 as the reel advances; POS 5 with STEP 537 gives 2700 - 537 = 2163.
	 */
	public int getReelStep(int n) {
		return 2700 - (flreel[n][_FR_POS] * 100 + flreel[n][_FR_STEP] % 100);
	}

	/**
	 * True only when every reel is in RS_OFF.
	 */
	public boolean chkReelAllStop() {
		boolean flg = true;
		for (int i = 0; i < CT_REEL; i++) {
			if (flreel[i][_FR_RS] != RS_OFF) {
				flg = false;
			}
		}
		return flg;
	}

	/**
	 * Same test with reel 1 ignored.
	 */
	public boolean chkExcept1ReelAllStop() {
		boolean flg = true;
		for (int i = 0; i < CT_REEL; i++) {
			if (i != 1 && flreel[i][_FR_RS] != RS_OFF) {
				flg = false;
			}
		}
		return flg;
	}

	public boolean chkReelStop(int n) {
		return flreel[n][_FR_RS] == RS_OFF;
	}

	/**
	 * False if any reel is stopped or still in a spin-up state.
	 */
	public boolean chkAllRound() {
		boolean flg = true;
		for (int i = 0; i < CT_REEL; i++) {
			if (flreel[i][_FR_RS] < RS_ROUND) {
				flg = false;
			}
		}
		return flg;
	}

	public boolean isRounding(int n) {
		return flreel[n][_FR_RS] == RS_ROUND;
	}

	/**
	 * Wraps STEP into 0..RE-1 and derives POS from it; STEP 30 with y -50 becomes 30 + 2600 - 50 =
	 * 2580, POS 25.
	 */
	private void addStep(int k, int y) {
		if (y<0 && flreel[k][_FR_STEP] + y<0) {
			flreel[k][_FR_STEP] += RE;
		}
		flreel[k][_FR_STEP] = flreel[k][_FR_STEP] + y;
		flreel[k][_FR_STEP] = (flreel[k][_FR_STEP]) % RE;
		flreel[k][_FR_POS] = flreel[k][_FR_STEP] / 100;
	}
	/**
	 * Same wrap as addStep, and each time POS changes it lowers a real target by one, leaving the
	 * 1000 placeholder alone.
	 */
	private void addStepold(int k, int y) {
		if (y<0 && flreel[k][_FR_STEP] + y<0) {
			flreel[k][_FR_STEP] += RE;
		}
		flreel[k][_FR_STEP] = flreel[k][_FR_STEP] + y;
		flreel[k][_FR_STEP] = flreel[k][_FR_STEP] % RE;

		int beforex =flreel[k][_FR_POS];
		flreel[k][_FR_POS] = flreel[k][_FR_STEP] / 100;
		if(flreel[k][_FR_POS]-beforex!=0){
			if(flreel[k][_FR_AIMPOS] != 1000){
				flreel[k][_FR_AIMPOS]--;
			}
		}
	}
	/**
	 * An even counter turns the move into RE - 2y, which after the modulo is a backward move of
	 * 2y; an odd counter other than 200 doubles it forward.
	 */
	private void gataStep(int k, int y) {
		if(flreel[k][_FR_SPEED_CONT]%2==0){
		y = RE-y-y;
		}else if(flreel[k][_FR_SPEED_CONT]!=200){
		y = y+y;
		}

		flreel[k][_FR_STEP] = flreel[k][_FR_STEP] + y;
		flreel[k][_FR_STEP] = flreel[k][_FR_STEP] % RE;
		flreel[k][_FR_POS] = flreel[k][_FR_STEP] / 100;
	}

	/**
	 * Takes a random double and reads off base-26 digits, one per reel, as start positions; the
	 * (int) cast drops the fraction the division leaves.
	 */
	public void randomPos() {
		double jpydef = (double) rand(665016832)*1024+rand(1024);
		for (int i = 0; i < CT_REEL; i++) {
			flreel[i][_FR_POS] = (int)(jpydef%(double)CTZ);
			flreel[i][_FR_STEP] = flreel[i][_FR_POS] * ZH;
			jpydef /= (double)CTZ;
		}
	}
	/**
	 * Puts every reel on stop 1, then records in centerJK whether reel 1's center, or its flyer,
	 * carries bit 0x1000.
	 */
	public void bingobonusstartPos() {
		for (int i = 0; i < CT_REEL; i++) {
			flreel[i][_FR_POS] = 1;
			flreel[i][_FR_STEP] = flreel[i][_FR_POS] * ZH;
		}

		for (int j = 0; j < CT_REEL; j++) {
			for (int k = 0; k < 3; k++) {
				stopedpic[j][k] = getStopPic(j,3-k);
			}
		}
		for(int j=0;j<CT_REEL;j++){
			for(int k=0;k<3;k++){
				if(smallsymbol[j][k].isFlying()==true){
					stopedpic[j][k]=smallsymbol[j][k].getType();
				}
			}
		}
		// On the regular strip reel 1 shows Z_W7 at index 24, giving 0; with reel1 in use it shows
		// Z_JOKER, giving 4096.
		centerJK = stopedpic[1][0] & 0x1000;
	}

	/**
	 * Since YAKU_LINE equals Z_JOKER, the test holds only when a line result in columns 2..8 keeps
	 * all nine YAKU flags.
	 */
	public boolean chkWildHit() {
		boolean existhit = false;
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & YAKU_LINE & 0xffff0) == Z_JOKER){
					existhit = true;
					return existhit;
				}
			}
		}
		return existhit;
	}public int getCtWildHit() {
		// Returns one more than the highest matching column, or 1 when none matches.
		int ct = 0;
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & YAKU_LINE & 0xffff0) == Z_JOKER){
					if(ct<j)ct = j;
				}
			}
		}
		return ct+1;
	}

	/**
	 * True when a line result keeps all three bits of Z_W7.
	 */
	public boolean chkBonusHit() {
		boolean existhit = false;
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x301) == Z_W7){
					existhit = true;
					return existhit;
				}
			}
		}
		return existhit;
	}
	/**
	 * Returns the first nonzero line result masked to Z_R7's bits, 0 if none; getCtScatterHit
	 * returns one more than the highest such column.
	 */
	public int chkScatterHit() {
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x901) != 0){
					return line[k][j] & 0x901;
				}
			}
		}	
		return 0;
	}
	public int getCtScatterHit() {
		int ct = 0;
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x901) != 0){
					if(ct<j)ct = j;
				}
			}
		}
		return ct+1;
	}
	public int chkCenterJKHit() {
		return centerJK;
	}
	public int chkCenterChangeHit() {
		return centerCHANGE;
	}
	/**
	 * Both YAKU_R7 and YAKU_ANY7 must survive; the returned value adds bit 0 if it survived too.
	 */
	public int chkR7Hit() {
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x901 & 0xffff0) == (Z_R7&0xffff0)){
					return line[k][j] & 0x901;
				}
			}
		}
		return 0;
	}
	/**
	 * The W7 variants test YAKU_W7 with YAKU_ANY7; getCtW7Hit counts every matching cell instead
	 * of returning the first.
	 */
	public int chkW7Hit() {
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x301 & 0xffff0) == (Z_W7&0xffff0)){
					return line[k][j] & 0x301;
				}
			}
		}
		return 0;
	}
	public int getCtW7Hit() {
		int ct = 0;
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x301 & 0xffff0) == (Z_W7&0xffff0)){
					ct++;
				}
			}
		}
		return ct;
	}
	public int chkWG7Hit() {
		for(int k=0;k<3;k++){
			for(int j=2;j<CT_REEL;j++){
				if((line[k][j] & 0x501 & 0xffff0) == (Z_WG7&0xffff0)){
					return line[k][j] & 0x501;
				}
			}
		}
		return 0;
	}

	public void clrHitPos() {
		for(int i=0;i<CT_REEL;i++){
			hitpos[i][0] = 0;
			hitpos[i][1] = 0;
			hitpos[i][2] = 0;
		}
	}


	/**
	 * k of 1 and 2 read offsets -2 and -1; any other k, including 0 and 3, reads the center.
	 */
	public int getStopPic(int n,int k) {
		if(k==1){
			return getStopPic1(n);
		}else if(k==2){
			return getStopPic2(n);
		}else{
			return getStopPic3(n);
		}
	}
	/**
	 * The getStopPicN readers read offsets -3..+3 from POS, wrapping at 26, from reel1 when the
	 * strip kind is nonzero; a higher POS moves toward lower strip indices.
	 */
	public int getStopPic6(int n) {
		int nn = flreel[n][_FR_POS]+3;
		if(nn>=CTZ)		nn-=CTZ;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}
	public int getStopPic5(int n) {
		int nn = flreel[n][_FR_POS]+2;
		if(nn>=CTZ)		nn-=CTZ;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}public int getStopPic4(int n) {
		int nn = flreel[n][_FR_POS]+1;
		if(nn>=CTZ)		nn-=CTZ;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}

	public int getStopPic3(int n) {
		int nn = flreel[n][_FR_POS]+0;
		if(nn>=CTZ)		nn-=CTZ;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}

	/**
	 * POS 0 wraps to 25, index 0, so a reel at stop 0 shows strip index 0 one row off center.
	 */
	public int getStopPic2(int n) {
		int nn = flreel[n][_FR_POS];
		if(nn==0)		nn=25;
		else	nn--;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}
	/**
	 * POS 0 maps to 24 and POS 1 to 25, so reel 0 at stop 0 reads index 1.
	 */
	public int getStopPic1(int n) {
		int nn = flreel[n][_FR_POS];
		if(nn==1)		nn=25;
		else if(nn==0)	nn=24;
		else	nn-=2;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}
	public int getStopPic0(int n) {
		int nn = flreel[n][_FR_POS];
		if(nn==2)		nn=25;
		else if(nn==1)	nn=24;
		else if(nn==0)	nn=23;
		else	nn-=3;
		if(nn>=CTZ)		nn-=CTZ;
		if(flreel[n][_FR_REEL_KIND] != RS_OFF){
			return reel1[n][CTZ-1 - nn];
		}else{
			return reel[n][CTZ-1 - nn];
		}
	}


	 /**
	  * True only when all nine bingo cells are set.
	  */
	 public boolean chkBingo() {
		boolean flg = true;
		for (int i = 0; i < 9; i++) {
			if(Settings.mydatas7bingoPos[i]==0){
				flg = false;
			}
		}
		return flg;
	}
	/**
	 * Resets the bingo card with only cell 1 preset, and counts one completed card.
	 */
	public void clrBingo() {
		for (int i = 0; i < 9; i++) {
			if(i==1){
				Settings.mydatas7bingoPos[i] = 1;
			}else{
				Settings.mydatas7bingoPos[i] = 0;
			}
		}
		Settings.mydatas7bingo = Settings.addSettings(Settings.mydatas7bingo,1);
	}

	 /**
	  * True when reel 0 sits at stop 0.
	  */
	 public boolean chk3wild() {
		return (flreel[0][_FR_POS] == 0);
	}

	/**
	 * Returns the stored multiplier as given.
	 */
	private int getLineinJKodds(int lineinJK) {
		return lineinJK;
	}

}

/*
 * Models one face-down card that reveals a free-game prize. set draws a card type from weighted
 * tables along with the count it awards. move advances the flip animation each frame, and draw
 * shows the flip frames or the face in the given reel slot. select starts the flip, and when it
 * ends the card writes its number to Settings.ctFreeGame. open greys out a card that was not
 * selected.
 */
package dp.android.GoldenLion;

import android.graphics.Color;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

/*******************************************************************************
 * 
 * CTタロット
 * 
 * 
 ******************************************************************************/
public class CtGameTarot {
	private float x = 0;
	private float y = 0;
	public float disp_w = 50 - 2;
	public float disp_h = 81 - 9;

	private boolean disping = false;
	private boolean selected = false;
	private boolean winadd = false;
	
	private static Random rand = new Random();

	/**
	 * Rows are {weight out of 100, card type}, ended by a zero weight; each table sums to 100, so
	 * the draw in getCtFreeGame always lands on a row.
	 */
	private int[][] ctFreeGameTabel45 = {{80,4},{5,3},{5,2},{5,1},{5,0},{0,0}};
	private int[][] ctFreeGameTabel3_low = {{80,4},{5,3},{5,2},{5,1},{5,0},{0,0}};
	private int[][] ctFreeGameTabel3_high = {{60,4},{10,3},{10,2},{10,1},{10,0},{0,0}};
	
	/**
	 * Slot n is at x 53n + 83, y 125, since disp_w is 48; these initializers read disp_w and
	 * disp_h, so they must stay declared below those fields.
	 */
	public int[][] reelZahyo = { { (int)disp_w * 0 + 83 + 0, (int)disp_h * 0 + 125 + 0 },
								 { (int)disp_w * 1 + 83 + 5, (int)disp_h * 0 + 125 + 0 },
								 { (int)disp_w * 2 + 83 + 10, (int)disp_h * 0 + 125 + 0 },
								 { (int)disp_w * 3 + 83 + 15, (int)disp_h * 0 + 125 + 0 },
								 { (int)disp_w * 4 + 83 + 20, (int)disp_h * 0 + 125 + 0 },
								 { (int)disp_w * 5 + 83 + 25, (int)disp_h * 0 + 125 + 0 }};

	/**
	 * Face images in Assets.reel, one per card type 0 to 4, so type indexes this array.
	 */
	private int[][] cardZahyo = { 
								{ (int)disp_w * 0 + 320, (int)disp_h * 0 + 800 },
								{ (int)disp_w * 1 + 320, (int)disp_h * 0 + 800 },
								{ (int)disp_w * 2 + 320, (int)disp_h * 0 + 800 },
								{ (int)disp_w * 3 + 320, (int)disp_h * 0 + 800 },
								{ (int)disp_w * 4 + 320, (int)disp_h * 0 + 800 } };

	/**
	 * Flip frames one row below the faces, indexed by pat while pat is below 4.
	 */
	private int[][] patZahyo = { 
			{ (int)disp_w * 0 + 320, (int)disp_h * 0 + 800 + 72 },
			{ (int)disp_w * 1 + 320, (int)disp_h * 0 + 800 + 72 },
			{ (int)disp_w * 2 + 320, (int)disp_h * 0 + 800 + 72 },
			{ (int)disp_w * 3 + 320, (int)disp_h * 0 + 800 + 72 },
			{ (int)disp_w * 4 + 320, (int)disp_h * 0 + 800 + 72 } };


	public int pat = 0;
	public int type = 0;
	public int delay = 0;
	public int number = 0;
	
	public boolean glay = false;

	public CtGameTarot() {
		disping = false;
		selected = false;
		winadd = false;
		glay = false;
		pat = 0;
		type = 0;
		delay = 0;
		number = 0;
		
	}

	public void init() {
		disping = false;
		selected = false;
		winadd = false;
		
		glay = false;
		pat = 0;
		type = 0;
		delay = 0;
		number = 0;
	}

	public void set() {

			type = getCtFreeGame();
			if(type != 4)
			{
				if(Settings.ctSymbol==3)
					number = 10 + 15/3*rand(1);
				else
					number = 10;
			}
			else
			{
				// Type 4 awards 5 free games, and every other type awards 10.
				number = 5;
			}
		disping = true;
		pat = 0;
		delay = 0;

	}
	
/******************************************************************************
 3ボーナスと4ボーナスの数の設定
*****************************************************************************/
private int getCtFreeGame()
{
	int type = 4;
	int lottery = rand(100);				
	
	// The high table, used when getbeaseOut() is below 85, lowers the chance of type 4 from 80 to
	// 60 percent.
	if(Settings.ctSymbol == 3)
	{
		if(Settings.getbeaseOut() < 85)
		{
			for(int i=0;(ctFreeGameTabel3_high[i][0]!=0);i++)
			{
				// Subtracts weights until the roll goes negative: a roll of 83 in the 80/5/5/5/5
				// table passes the 80 row and leaves 3, then 3 - 5 goes negative and picks type 3.
				lottery = lottery - ctFreeGameTabel3_high[i][0];
				if(lottery < 0)
				{
					type = ctFreeGameTabel3_high[i][1];
					break;
				}
			}
			return type;
		}
		else
		{
			for(int i=0;(ctFreeGameTabel3_low[i][0]!=0);i++)
			{
				lottery = lottery - ctFreeGameTabel3_low[i][0];
				if(lottery < 0)
				{
					type = ctFreeGameTabel3_low[i][1];
					break;
				}
			}
			return type;
		}
	
	}
	else
	{
		for(int i=0;(ctFreeGameTabel45[i][0]!=0);i++)
		{
			lottery = lottery - ctFreeGameTabel45[i][0];
			if(lottery < 0)
			{
				type = ctFreeGameTabel45[i][1];
				break;
			}
		}	
	}
	return type;
}

	public void winadd() {
		winadd = true;
	}
	
	public void open() {
		if(!selected)
		glay = true;
	}
	
	

	public int getType() {
		return type;
	}

	public void select() {
		selected = true;

		if (Settings.soundEnabled) Assets.se01.play(1.0F);
	}


	public boolean isdisping() {
		return disping;
	}

	public void move() {
		if (disping) {

			delay++;
			// delay runs 1, 2, 3, 0, so the steps that wait for delay 0 advance pat once every 4
			// frames.
			if (delay > 3) {
				delay = 0;
				
			}

			// Checked in this order: a greyed card flips on to pat 10, a winning card climbs one
			// step per frame to 20, and a selected card flips to pat 4.
			if(glay)
			{
				if(delay == 0)
				{
					pat++;
					if (pat > 10)
						pat = 10;
				}
			}
			else if (winadd) {
				pat += 1;
				if (pat > 20)
					pat = 20;
			} else if (selected) {
				if(delay == 0)
				{
					pat++;
					// Reaching the face hands over the prize once, because setting winadd here
					// sends later frames into the branch above.
					if (pat > 4) {
						pat = 4;
						winadd = true;
						if(type != 4)
						{
							Settings.ctFreeGame = number;
							if (Settings.soundEnabled) Assets.hit1.play(1.0F);
							
							
						}
						else 
						{
							Settings.ctFreeGame = number;
							if (Settings.soundEnabled) Assets.hit4.play(1.0F);
							
						}
					}
				}
			}
		}
	}

	public void draw(Graphics g, int reel) {
		if (disping) {

			// From pat 4 the face is shown; at pat 13 to 19 the count is drawn 16 pixels in and
			// rises one pixel per step.
			if (pat >= 4) {
				g.drawPixmap(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1], cardZahyo[type][0], cardZahyo[type][1], (int)disp_w, (int)disp_h,(int)disp_w, (int)disp_h);
	
				if (pat > 12 && pat < 20)
				{
					drawNumber(g, num2str(number,2), reelZahyo[reel][0] + ((int)disp_w -16)/ 2,reelZahyo[reel][1] - pat);
				}
				
				if(glay)
				{
					// Half-transparent black over cards that were not chosen.
					g.drawRect(reelZahyo[reel][0], reelZahyo[reel][1], (int)disp_w, (int)disp_h, Color.argb(0x80,0x00,0x00,0x00));
				}
				
				
			} else {
				// Flip frames are drawn 5 pixels higher and 10 pixels taller than the face.
				g.drawPixmap(Assets.reel, reelZahyo[reel][0], reelZahyo[reel][1]-5, patZahyo[pat][0], patZahyo[pat][1], (int)disp_w, (int)disp_h+10,(int)disp_w, (int)disp_h+10);
			}
			
		}
	}

	public void drawNumber(Graphics g, String str, int x, int y) {
		int len = str.length();

		for (int i = 0; i < len; i++) {
			char character = str.charAt(i);
			if(character!=' ')
			g.drawPixmap(Assets.reelcover, x, y, (character-'0')*18, 471, 19, 23,19,23);
			x += 18;
		}
	}

	public String num2str(int n,int len)
	{
		String buf = "" + n;
		while (buf.length() < len) {
			buf = " " + buf;
		}
		return buf;
	}
	
    private static int rand(int range)
    {
        return (rand.nextInt() >>> 1) % range;
    }

}

/*
 * Slowly tops up credits while the player is nearly out. move, called each frame, counts ticks and
 * adds one credit every 10 ticks while credit plus win is below 50, and draw shows the countdown
 * only then.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Graphics;

/*************************************************
 * 
 * コイン補充クラス
 * 
 ************************************************/
public class CreditHelpUp {

	private boolean disping = false;

	private float tm;
	private int credit_up_tm;
	

	/**
	 * init must run first; without it credit_up_tm starts at 0, and the first low-credit tick adds
	 * a credit at once.
	 */
	public void init()
	{
		tm = 0;
		credit_up_tm = 10;
	}
	
	public void set()
	{
	}
		

	public void move(Game game)
	{
		// tm passes 1 about every 32 calls (32 x 0.032 = 1.024), and each pass is one tick of
		// credit_up_tm.
		tm += 0.032f;
		
		if(Settings.credit + Settings.win >= 50)
		{
			credit_up_tm = 10;
			disping = false;
			if(tm > 1.00f)
			{
				tm = tm - 1.00f;
			}
		}
		else
		{
			disping = true;
			if(tm > 1.00f)
			{
				tm = tm - 1.00f;

				credit_up_tm-=1;
				if((Settings.credit + Settings.win < 50)&&(credit_up_tm<=0))
				{	
					credit_up_tm = 10;

					Settings.credit = Settings.addSettings(Settings.credit,1);
					if((Settings.state == 0)||(Settings.state == 1))
					{
						Settings.save(game.getFileIO(),game.getContext());
					}
				}
			}
		}

	}
	
	public void draw(Graphics g)
	{
				//credit
		if(disping) drawNumber(g,num2str(credit_up_tm,2),488,526);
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

	private String num2str(int n,int len)
	{
		String buf = "" + n;
		while (buf.length() < len) {
			// Pads with spaces, which drawNumber skips while still advancing 18 pixels, so 5 is
			// drawn right-aligned in two slots.
			buf = " " + buf;
		}
		return buf;
	}


	
}

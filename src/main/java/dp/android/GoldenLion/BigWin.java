/*
 * Animates a bonus banner cut from the Assets.bigwin sprite sheet. set picks the sheet rows for a
 * banner type and arms it. move, called each frame, drops the banner in from above the screen and
 * settles it, and draw renders it at its current height. The banner hides itself after 96 frames
 * unless its type is 9, which stays until init is called.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.util.Random;

public class BigWin {
	private float src_x,src_y,src_w,src_h;
	private float disp_x,disp_y,disp_w,disp_h;
	private float waku_x,waku_y,waku_w,waku_h;
	/**
	 * Current top edge of the banner. set starts it at -100, and draw uses it as the y position
	 * instead of disp_y.
	 */
	private float end_y;
	private float x = 0;
	private float y = 0;
	private float w = 0;
	private float velocity = 1;
	private float acceleration = 1;
	private float scale = 1;
    private static Random rand = new Random();
    private boolean disping = false;
    private boolean fadeoff = false;
    
    int addnum;
    
    private String text = "";
    
    
    public int pat = 0;
    public int wakupat = 0;
    public int type = 0;
    public int delay = 0;

 
	public BigWin()
	{
		waku_w = 960;
		waku_h = 40;
		
		disp_x = -disp_w;
		disp_y = 50;
		disp_w = 80;
		disp_h = 0;
		w = 0;
	}
	
	public void init()
	{
		disping = false;
	}

	public void set(int _disp_type,int _addnum)
	{
		// start rows of each banner in the sprite sheet
		int[] bxystart = {0,70,135,195,257,330,405,492,580,639,706,771,837,898,975,1030,10000};
		addnum = _addnum;
		type = _disp_type;
		disp_x = -waku_w;
		disp_y = 5;
		pat = 0;
		wakupat = 0;
		
		delay = 0;
		
		disping = true;
		fadeoff = false;
		
		w = 0;
		disp_h = 0;
		
		// Initial fall speed of 5 to 9 pixels per frame.
		velocity = rand(5) + 5;
		if(velocity>10) velocity = 10;

		scale = rand(10) + 30;
		if(scale>40) scale = 40;

		end_y = -100;

		
		src_w = 302;
		// Banner type n spans rows bxystart[n-1] up to bxystart[n], so type must be 1 to 16; type
		// 1 is y 0 with height 70 and is drawn at 604 by 140.
		src_y = bxystart[type-1];
		src_h = bxystart[type+0]-bxystart[type-1];
		
		disp_y = 20;
		disp_w = src_w*2;
		disp_h = src_h*2;

	}
	public void fadeoff()
	{
		fadeoff = true;
	}
	
	public int getType()
	{
		return type;
	}


	public boolean isdisping()
	{
		return disping;
	}

	public void move()
	{
		if(disping)
		{
			delay++;
			// Every type except 9 vanishes once delay passes 96 frames.
			if((type != 9)&&(delay>48*2))
			{
				disping = false;
			}
			
			
			// The banner falls with speed growing by acceleration each frame until it passes
			// disp_y (20). It then slows by 5 per frame while rising back, stops when velocity
			// reaches 0, and shakes disp_x between -2 and 2.
			if(end_y > disp_y)
			{
				velocity = velocity - acceleration*5;
				if(velocity < 0) velocity = 0;
				end_y = end_y - velocity;
				disp_x = (2 - rand(5));
			}
			else
			{
				end_y = end_y + velocity;
				velocity = velocity + acceleration;
			}
			
		}
	}
	
	public Point getCenter()
	{
		return new Point((int) (disp_x + disp_w / 2), (int) (disp_y + disp_h / 2));
	}

	
	public void draw(Graphics g)
	{
		if(disping)
		{
			// Toggles between 0 and 1 every 8 frames; types 10 and 12 use it to flip between two
			// frames stacked src_h apart, drawn over a frame taken from x 302 of the sheet.
			int adder = (delay / 8) % 2;
			
			if(type == 10)
			{
				g.drawPixmap(Assets.bigwin, (960 - (int)disp_w) / 2 + 1, (int)end_y,
							 302, 0, 
					 		 (int)src_w, 82, 
							 (int)disp_w,(int)disp_h);
				g.drawPixmap(Assets.bigwin, (960 - (int)disp_w) / 2 + 1, (int)end_y,
							 0, (int)(src_y+adder*src_h), 
					 		 (int)src_w, (int)src_h, 
							 (int)disp_w, (int)disp_h);				
				
			}
			else if(type == 12)
			{
				g.drawPixmap(Assets.bigwin, (960 - (int)disp_w) / 2 + 1, (int)end_y,
							 302, 0, 
					 		 (int)src_w, 82, 
							 (int)disp_w,(int)disp_h);
				g.drawPixmap(Assets.bigwin, (960 - (int)disp_w) / 2 + 1, (int)end_y,
							 0, (int)(src_y+adder*src_h), 
					 		 (int)src_w, (int)src_h, 
							 (int)disp_w, (int)disp_h);				
				
			}
			else if(type == 9)
			{
				
				g.drawPixmap(Assets.bigwin, 721, (int)end_y+0,
							 302, 0, 
					 		 (int)src_w, 82, 
							 240,100);
				g.drawPixmap(Assets.bigwin, 721, (int)end_y+10,
							 		 0, (int)src_y, 
					 				 (int)src_w, (int)src_h, 
							 240,100);				
				
				
			}
			else
			{
				// Centred on a 960-wide screen, so a 604-wide banner lands at x 179.
				g.drawPixmap(Assets.bigwin, (960 - (int)disp_w) / 2 + 1, (int)end_y,
						 0, (int)src_y, 
				 		 (int)src_w, (int)src_h, 
						 (int)disp_w, (int)disp_h);
			}
			
			if(addnum != 0)
			{
				drawNumber(g, num2str(addnum,3),426, (int)end_y+(int)disp_h+10);
			}
				
		}
	}

	public void drawNumber(Graphics g, String str, int x, int y)
	{
		int len = str.length();
		for (int i = 0; i < len; i++) {
			str.charAt(i);
		}
	}

	public String num2str(int n,int len)
	{
		return "" + n;
	}
	
    private static int rand(int range)
    {
        // Shifting right clears the sign bit, so the result is 0 to range-1, and range must be
        // positive.
        return (rand.nextInt() >>> 1) % range;
    }

}

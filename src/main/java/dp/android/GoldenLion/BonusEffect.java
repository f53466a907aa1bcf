/*
 * Holds the position and frame counter of a bonus effect placed by type: set computes the spot,
 * and move advances pt once every second call while the effect is shown.
 */
package dp.android.GoldenLion;

import dp.android.framework.Graphics;

public class BonusEffect {
	private float disp_x,disp_y,disp_w,disp_h;
	private float x = 0;
	private float y = 0;
	float scale;
	private boolean disping = false;
  
	int delay;
    
    public int pt = 0;
    public int type = 0;
 
	public BonusEffect()
	{
	}
	
	public void init()
	{
		disping = false;
	}

	public void set(int _type)
	{
		type = _type;
		pt = 0;
	
		disp_w = 85*2;
		disp_h = 85*2;
		
		scale = 0.43648f;
		
		disp_x = 459 - (int)(85*2*scale-12)/2;
		// Each type step moves the effect up 17 pixels; type 1 gives y 157 and x 428.
		disp_y = (8-type)*17 + 68 - (int)(85*2*scale-15)/2-1;
		
		disping = true;
	}
	
	public boolean isDisping()
	{
		return disping;
	}

	public void move()
	{
		if(disping)
		{
			delay++;
			if(delay > 1)
			{
				delay = 0;
				pt++;
			}
		}
	}
	public void dispOff()
	{
		disping = false;
		pt = 0;
	}

	public void draw(Graphics g)
	{
		int i = 0;
		if(disping)
		{
			i = pt % 19;
		}
	}

}

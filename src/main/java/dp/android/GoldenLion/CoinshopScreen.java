/*
 * Runs the credit shop screen and keeps the credit top-up ticking while it is open. update reads
 * touches: the side strips return to GameScreen, the free-credit button grants 1500 credits at
 * most once per 4 hours, and the five price buttons start a purchase for SKU_1 to SKU_5 and then
 * return to the game. present draws the background and either a blinking free-credit button or a
 * countdown. resume loads the background and music, and dispose releases them.
 */
package dp.android.GoldenLion;

import android.util.Log;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class CoinshopScreen extends Screen {
	int delay = 0;

	public CoinshopScreen(Game _game) {
		super(_game);
	}

	@Override
	public void update(final float deltaTime) {
		Settings.credithelpup.move(game);
		delay+=1;
		
		Settings.splash.move();

		final List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		final int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			final Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// side areas return to the game
				if (inBounds(event, 0, 000, 80, 640) || inBounds(event, 880, 0, 80, 640)) {
					game.setScreen(new GameScreen(game));
					
					
					if (Settings.soundEnabled) Assets.se02.play(1.0F);
					return;
				}
				
				// free credits, once every 4 hours
				else if (inBounds(event, 177, 150, 180, 195))
				{
					long currentTime = System.currentTimeMillis();

					// nextservicetime holds the earliest time of the next grant; after a grant it
					// moves 14,400,000 ms ahead and is saved with the other settings.
					if(currentTime - Settings.nextservicetime>0)
					{
						Settings.credit += 1500;
						Settings.nextservicetime = currentTime+1000*60*60*4;
						if (Settings.soundEnabled) Assets.pay.play(1.0F);
						Settings.save(game.getFileIO(),game.getContext());
						return;
					}
				}
				else if (inBounds(event, 392, 150, 180, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_1);
					game.setScreen(new GameScreen(game));
					return;
				}
				else if (inBounds(event, 607, 150, 180, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_2);
					game.setScreen(new GameScreen(game));
					return;
				}

				else if (inBounds(event, 177, 360, 180, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_3);
					game.setScreen(new GameScreen(game));
					return;
				}
				else if (inBounds(event, 392, 360, 180, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_4);
					game.setScreen(new GameScreen(game));
					return;
				}
				else if (inBounds(event, 607, 360, 180, 195))
				{
					game.onBuyButtonClicked(Consts.SKU_5);
					game.setScreen(new GameScreen(game));
					return;
				}

								
				

				
			}
		}
	}

	private boolean inBounds(final Input.TouchEvent event, final int x, final int y, final int width, final int height) {
		// Layout coordinates are offset by 88 to match the background drawn at x -88, and edges
		// are excluded, so the left strip (0, 80) accepts x from 89 to 166.
		if (event.x > x + 88 && event.x < x + width - 1 + 88 && event.y > y && event.y < y + height - 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void present(float deltaTime) {
		final Graphics g = game.getGraphics();
		// The 1137 by 641 source is drawn at 1136 by 640, shifted 88 left to line up with the
		// offsets in inBounds.
		g.drawPixmap(Assets.datasbase, -88, 0, 0, 0, 1137, 641, 1136, 640);
		
		long currentTime = System.currentTimeMillis();
		long timeNext =  currentTime - Settings.nextservicetime;

		if(timeNext>0)
		{
			// blink the free-credit button
			if(delay%40>10)
			{
				g.drawPixmap(Assets.reelcover, 190, 200, 494,0, 150, 126);
			}
		}
		else
		{
			g.drawPixmap(Assets.reelcover, 190, 200, 642,0, 150, 126);
			
			// time left until the next free credits
			timeNext = Settings.nextservicetime - currentTime;
			// A normal grant never sets a wait longer than 4 hours, so a larger one resets the
			// deadline to now, saves it and shows 00:00:00.
			if(timeNext>3600*1000*4)
			{
				Settings.nextservicetime = currentTime;
				Settings.save(game.getFileIO(),game.getContext());
				timeNext = 0;
			}
			// Splits milliseconds into h:m:s; for example, 3,725,000 ms gives 1, 2 and 5 and draws
			// 01:02:05.
			timeNext = timeNext / 1000;
			
			
			int timeSec = (int)(timeNext % 60);
			timeNext = timeNext / 60;

			int timeMin = (int)(timeNext % 60);
			timeNext = timeNext / 60;			

			int timeHour = (int)timeNext;
			
			drawNextTime(g, num2str(timeHour,2)+":"+num2str(timeMin,2)+":"+num2str(timeSec,2),105,142,8,14);
		}
		
		Settings.splash.draw(g);

		
	}


	public void drawNextTime(Graphics g, String str, int x, int y,int width,int _fontsize)
	{
		int len = str.length();
		
		// Coordinates are doubled before drawing, so (105, 142) lands at (210, 284).
		x*=2;
		y*=2;

		for (int i = 0; i < len; i++) {
			char character = str.charAt(i);

			// Digits sit 14 pixels apart in the reelcover strip from x 143, with the colon at
			// offset 140; each 15 by 21 glyph is drawn at 13 by 19, and the pen moves 14 to the
			// right.
			int srcX = (character - '0') * 14;
			if(character ==':') srcX = 140;
			int srcWidth = 14;
			g.drawPixmap(Assets.reelcover, x, y, 143+srcX, 30, 15, 21,13,19);
			x += srcWidth;
		}
	
	
	}
	
	
	public String num2str(int n,int len)
	{
		// Pads with leading zeros to len digits, so 5 with len 2 becomes 05; longer numbers are
		// left as they are.
		String buf = "" + n;
		while (buf.length() < len) {
			buf = "0" + buf;
		}
		return buf;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		Graphics g = game.getGraphics();
		
		Settings.splash.set();
		// The previous background is disposed before the shop image is loaded, so only one copy is
		// held.
		if (Assets.datasbase != null) { Assets.datasbase.dispose(); } Assets.datasbase = g.newPixmap("creditshop.png", Graphics.PixmapFormat.RGB565);

		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		if (Settings.soundEnabled) Assets.bgm1.play();
		Log.v("soundenable",""+Settings.soundEnabled);
	}

	@Override
	public void dispose() {
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		if (Assets.datasbase != null) {
			Assets.datasbase.dispose();
			// Set to null so that resume does not dispose the same background again.
			Assets.datasbase = null;
		}

	}

}

/*
 * Shows a four-page help screen, one full-screen image at a time, paged by touch. update() moves
 * the page counter on each touch-down in the left or right half of the screen and reloads the
 * shared Assets.datasbase image through LoadAsset. Stepping below page 0 or past page 3 switches
 * to a new GameScreen. resume() loads page 0, so present() has an image to draw, and dispose()
 * releases that shared image.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class PayTable extends Screen {
	/**
	 * Page index, kept in 0..3 while this screen is shown; it is set back to 0 whenever the screen
	 * is left.
	 */
	int page=0;

	public PayTable(Game game) {
		super(game);
	}

	/**
	 * Disposes the previous image before loading the next, so only one page image is held at a
	 * time.
	 */
	private void LoadAsset(int n){
		Graphics g = game.getGraphics();

		if (Assets.datasbase!=null) Assets.datasbase.dispose();
		switch(n){
		case 0:
			Assets.datasbase = g.newPixmap("Description01.png", Graphics.PixmapFormat.RGB565);
			break;
		case 1:
			Assets.datasbase = g.newPixmap("Description02.png", Graphics.PixmapFormat.RGB565);
			break;
		case 2:
			Assets.datasbase = g.newPixmap("odds.png", Graphics.PixmapFormat.RGB565);
			break;
		case 3:
			Assets.datasbase = g.newPixmap("sound.png", Graphics.PixmapFormat.RGB565);
			break;
		}
	}

	@Override
	public void update(float deltaTime) {
		Settings.credithelpup.move(game);
		Settings.splash.move();

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int len = touchEvents.size();

		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if(event.type == Input.TouchEvent.TOUCH_DOWN) {
				// With the 88-pixel shift in inBounds, this zone is x 89..566 and y 1..638; the
				// right zone is x 569..1046, so a tap at x 567 or 568 hits neither.
				if(inBounds(event, 0,   0, 480, 640)) {	// left

					page--;
					// A left tap on page 0 gives -1, so the counter is reset and the player goes
					// back to the game.
					if (page<0){
						page=0;
						game.setScreen(new GameScreen(game));
						if(Settings.soundEnabled) Assets.se02.play(1);
						// Returning here drops the remaining touch events, so no later event can
						// change the page of a screen that has been left.
						return;
					}
					if(Settings.soundEnabled) Assets.se01.play(1);
					LoadAsset(page);
				}
				if(inBounds(event, 480,   0, 480, 640)) {	// right
					page++;
					// A right tap on page 3 gives 4, which also leaves for the game.
					if (page>3){
						page=0;
						game.setScreen(new GameScreen(game));
						if(Settings.soundEnabled) Assets.se02.play(1);
						return;
					}
					if(Settings.soundEnabled) Assets.se01.play(1);
					LoadAsset(page);
				}
			}
		}
	}
	/**
	 * Bounds are exclusive on every side, and the 88 added to x0 matches the -88 drawing offset
	 * used in present.
	 */
	private boolean inBounds(Input.TouchEvent event, int x0, int y0, int width, int height) {
		x0+=88;
		if(event.x > x0 && event.x < x0 + width - 1 && 
				event.y > y0 && event.y < y0 + height - 1) 
			return true;
		else
			return false;
	}
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		// The page image is drawn 88 pixels to the left, and the splash fade is drawn over it.
		g.drawPixmap(Assets.datasbase, -88, 0, 0, 0, 1137, 641,1136,640);
		Settings.splash.draw(g);
	}
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		game.getGraphics();
		Settings.splash.set();
		page=0;
		LoadAsset(page);
		// Stops every track before restarting only bgm1, and only when sound is on.
		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();
		if(Settings.soundEnabled) Assets.bgm1.play();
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
		// Setting the field to null after disposing means LoadAsset's null check skips it the next
		// time a page loads.
		if (Assets.datasbase!=null)      {Assets.datasbase.dispose(); Assets.datasbase=null;}
	}
}

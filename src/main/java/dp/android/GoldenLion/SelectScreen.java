/*
 * Character-select screen. On each touch-down, update() tests three buttons in order; each later
 * button needs a higher Settings.level. A hit stores the choice in Settings.selectGirl and
 * switches to a new GameScreen. present() draws status overlays built from Settings counters via
 * dispextra, then the splash fade. resume() starts bgm5 and the fade, and dispose() stops bgm5.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class SelectScreen extends Screen {

	/**
	 * These counters advance once per update, and lampMusk advances every second update.
	 */
	int lampMusk, delay, pat;
	private int[][]sizetbl = {
			{165*1, 480},{ 95*2, 480},{ 53*3, 480},{ 0,  0},};

	public SelectScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		delay++;
		if (delay%2==0) lampMusk++;
		pat++;
		Settings.credithelpup.move(game);
		Settings.splash.move();

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int len = touchEvents.size();

		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if(event.type == Input.TouchEvent.TOUCH_DOWN) {
				// After the 88 shift, this button covers x 165..293 and y 75..147. The second
				// button needs level 1 or more and the third needs level 2 or more; the first
				// match returns.
				if(inBounds(event, 76,   74, 131, 75)) {	// left
					Settings.selectGirl=0;
					game.setScreen(new GameScreen(game));
					if(Settings.soundEnabled) Assets.se02.play(1);
					return;
				}
				if(inBounds(event, 217,   103, 131, 75) &&Settings.level>0) {
					Settings.selectGirl=1;
					game.setScreen(new GameScreen(game));
					if(Settings.soundEnabled) Assets.se02.play(1);
					return;
				}
				if(inBounds(event, 358,   133, 131, 75) &&Settings.level>1) {
					Settings.selectGirl=2;
					game.setScreen(new GameScreen(game));
					if(Settings.soundEnabled) Assets.se02.play(1);
					return;
				}
			}
		}
	}
	private boolean inBounds(Input.TouchEvent event, int x0, int y0, int width, int height) {
		x0+=88;
		if(event.x > x0 && event.x < x0 + width - 1 && 
				event.y > y0 && event.y < y0 + height - 1) 
			return true;
		else
			return false;
	}
	private void LoadAsset(){
		game.getGraphics();
	}
	public void dispextra(){
		Graphics g = game.getGraphics();
		long now = System.currentTimeMillis(); 
		int msk= (int) (now / (1000*60*60));

		g.drawPixmap(Assets.reelcover,   7, 5, 483, 104, 43, 43);
		g.drawPixmap(Assets.reelcover, 333, 5, 483, 104, 43, 43);
		g.drawPixmap(Assets.reelcover, 381, 5, 483, 104, 43, 43);
		g.drawPixmap(Assets.reelcover, 429, 5, 483, 104, 43, 43);
		// Slot y = (7-i)*17+68 runs from 187 for i=0 up to 68 for i=7. The eight empty slots are
		// drawn first, then ctHitContinue lit slots are drawn over them, filling from the bottom.
		for(int i=0; i<8; i++) {
			int y=(7-i)*17+68;
			g.drawPixmap(Assets.reelcover, 459, y, 529, y, 13, 16);
		}
		for(int i=0; i<Settings.ctHitContinue; i++) {
			int y=(7-i)*17+68;
			g.drawPixmap(Assets.reelcover, 459, y, 541, y, 13, 16);
		}
		// One mark per nonzero entry of the 12 pictures, spaced 27 pixels apart starting at x=72.
		for(int i=0; i<12; i++) {
			if (Settings.compHitPicture[i]!=0) g.drawPixmap(Assets.reelcover, i*27+72, 220, 9, 366, 27, 20);
		}
		// vertical gauge, full at level 2
		int gauge=(Settings.level==2 ? 50000
				: (Settings.datasNormal[2]+Settings.datasDouble[8]+Settings.datasBonusGame[1]
				+Settings.datasScatterGame[1]+Settings.datasWildGame[1]+Settings.datasFreeGame[1])%50000)*170/50000;
		// The gauge is drawn upward from y=220. For example, a sum of 75000 wraps to 25000, which
		// gives 25000*170/50000 = 85 pixels; level 2 gives the full 170.
		g.drawPixmap(Assets.reelcover, 11, 220-gauge, 0, 366, 9, 3, 9, gauge);
		// The level is shown 1-based and padded to two characters.
		drawNumber(g, num2str(Settings.level+1, 2), 30, 224);
	}
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		int lvl;
		if (Settings.level==0) lvl=-1;
		else lvl=Settings.level;
		dispextra();
		Settings.splash.draw(g);
	}
	/**
	 * Each digit's source x is 35 + 9*digit, so '5' reads from x=80. A space draws nothing but
	 * still advances x by 9, which keeps padded numbers right-aligned.
	 */
	public void drawNumber(Graphics g, String num, int x, int y){
		int len = num.length();
		for(int i = 0; i < len; i++) {
			int character = num.charAt(i);
			if (character!=' '){
				character-='0';
				g.drawPixmap(Assets.reelcover, x, y, 35 + 9*character, 366, 10, 15, 10, 15);
			}
			x+=9;
		}
	}
	/**
	 * Left-pads with spaces up to bit characters, so (3, 2) gives " 3"; longer numbers are
	 * returned unchanged.
	 */
	public String num2str(int num, int bit){
		String tx=""+num;
		while(tx.length()<bit) tx=" "+tx;
		return tx;
	}
	@Override
	public void pause() {
	}
	@Override
	public void resume() {
		Settings.splash.set();
		LoadAsset();
		if(Settings.soundEnabled){
			Assets.bgm5.play();
		}
	}

	@Override
	public void dispose() {
		Assets.bgm5.stop();
	}
}

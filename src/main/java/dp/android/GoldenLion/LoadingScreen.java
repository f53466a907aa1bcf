/*
 * Loads every image, music track and sound effect into the static fields of Assets, sets up
 * Settings.credithelpup, and then switches the game to a BenchMark screen. All of this work
 * happens in update(); the other lifecycle methods are empty.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Screen;

public class LoadingScreen extends Screen{

	/**
	 * Takes the Game whose Graphics and Audio update() uses to load the assets.
	 */
	public LoadingScreen(Game game) {
		super(game);
	}
	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void present(float deltaTime) {
	
	}

	@Override
	public void update(float deltaTime) {
		// All loading happens within this one call, before setScreen hands control on.
		Graphics g = game.getGraphics();
		
		
		// Images are stored in Assets so that other classes can draw from them; for example,
		// JackpotCounter draws its digits and LEDs from reelcover.
		Assets.reelcover = g.newPixmap("reelcover.png", Graphics.PixmapFormat.RGB565);
		Assets.reel   = g.newPixmap("reel.png", Graphics.PixmapFormat.RGB565);
		Assets.bigwin   = g.newPixmap("bigwin.png", Graphics.PixmapFormat.RGB565);
		Assets.rogo = g.newPixmap("rogo.png", Graphics.PixmapFormat.RGB565);

		Assets.banner1   = g.newPixmap("9010.png", Graphics.PixmapFormat.RGB565);
		Assets.banner2   = g.newPixmap("9009.png", Graphics.PixmapFormat.RGB565);
		Assets.banner3   = g.newPixmap("9011.png", Graphics.PixmapFormat.RGB565);

	
		// Long tracks use newMusic and are set to loop below; short effects further down use
		// newSound.
		Assets.bgm1   	  	  = game.getAudio().newMusic("BGM_01.ogg");
		Assets.bgm2   	  	  = game.getAudio().newMusic("BGM_02.ogg");
		Assets.bgm3   	  	  = game.getAudio().newMusic("BONUSBGM_09.ogg");
		Assets.bgm4   	  	  = game.getAudio().newMusic("BGM_04.ogg");
		Assets.bgm5   	  	  = game.getAudio().newMusic("BONUSBGM_06.ogg");
		Assets.bgm6   	  	  = game.getAudio().newMusic("BONUSBGM_07.ogg");
		Assets.bgm7   	  	  = game.getAudio().newMusic("BONUSBGM_04.ogg");

		Assets.bgm1.setLooping(true);   Assets.bgm1.setVolume(1f);
		Assets.bgm2.setLooping(true);   Assets.bgm2.setVolume(1f);
		Assets.bgm3.setLooping(true);   Assets.bgm3.setVolume(1f);
		// bgm4 is the only track that plays at 0.8 volume; the others play at full volume.
		Assets.bgm4.setLooping(true);   Assets.bgm4.setVolume(0.8f);
		Assets.bgm5.setLooping(true);   Assets.bgm5.setVolume(1f);
		Assets.bgm6.setLooping(true);   Assets.bgm6.setVolume(1f);
		Assets.bgm7.setLooping(true);   Assets.bgm7.setVolume(1f);

		// pay1 and pay2 open the same file as bgm2 through their own newMusic calls.
		Assets.pay1   	  	  = game.getAudio().newMusic("BGM_02.ogg");
		Assets.pay1.setLooping(true);   Assets.pay1.setVolume(1f);

		Assets.pay2   	  	  = game.getAudio().newMusic("BGM_02.ogg");
		Assets.pay2.setLooping(true);   Assets.pay2.setVolume(1f);

		Assets.hit1   	  	  = game.getAudio().newSound("HIT_01.ogg");
		Assets.hit2   	  	  = game.getAudio().newSound("HIT_02.ogg");
		Assets.hit3  	  	  = game.getAudio().newSound("HIT_03.ogg");
		Assets.hit4   	  	  = game.getAudio().newSound("HIT_04.ogg");
		// hit5 and fan3 load the same file, and so do se05 and se06.
		Assets.hit5   	  	  = game.getAudio().newSound("FAN_03.ogg");
		
		Assets.pay    	  	  = game.getAudio().newSound("PAY_01.ogg");
		Assets.se01    	  	  = game.getAudio().newSound("SE_01.ogg");
		Assets.se02    	  	  = game.getAudio().newSound("SE_02.ogg");

		Assets.se03    	  	  = game.getAudio().newSound("DOUBLE_01.ogg");
		Assets.se04    	  	  = game.getAudio().newSound("DOUBLE_02.ogg");
		Assets.se05    	  	  = game.getAudio().newSound("DOUBLE_03.ogg");
		Assets.se06    	  	  = game.getAudio().newSound("DOUBLE_03.ogg");		

		Assets.start01    	  = game.getAudio().newSound("START_01.ogg");

		Assets.stop01    	  = game.getAudio().newSound("STOP_01.ogg");
		
		Assets.fan1    	  	  = game.getAudio().newSound("FAN_05.ogg");
		Assets.fan2    	  	  = game.getAudio().newSound("FAN_10.ogg");
		Assets.fan3    	  	  = game.getAudio().newSound("FAN_03.ogg");
		
		Assets.yokoku1    	  = game.getAudio().newSound("YOKOKU_01.ogg");
		Assets.yokoku2    	  = game.getAudio().newSound("YOKOKU_02.ogg");
		Assets.yokoku3    	  = game.getAudio().newSound("YOKOKU_03.ogg");
		
		Assets.yokoku4    	  = game.getAudio().newSound("KOUKA_01.ogg");
		Assets.yokoku5    	  = game.getAudio().newSound("KOUKA_02.ogg");
		Assets.yokoku6    	  = game.getAudio().newSound("KOUKA_03.ogg");
	    
		Assets.jackpot    	  = game.getAudio().newSound("61JACKPOTBELL_01.ogg");

		
		// Runs after all assets are loaded and before the screen changes.
		Settings.credithelpup.set();
		
		if(Settings.averageDeltaTime<=0.096f && Settings.averageDeltaTime>=0.032f){
			game.setScreen(new BenchMark(game));
		}
		else{
			game.setScreen(new BenchMark(game));
		}
	}
}

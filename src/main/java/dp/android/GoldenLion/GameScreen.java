/*
 * Runs the slot-machine play screen as a state machine keyed on Settings.state. update adds frame
 * time to several timers, and on each 32 ms step it moves the animated objects and passes the
 * current touch batch to gameControl, which dispatches on the state number. States 0 to 6 and 99
 * to 100 carry a normal spin from start to payout, 10 to 15 a double-up round, 20 to 25 a
 * card-pick bonus, and 30 to 39, 40 to 46 and 50 to 56 free-spin rounds that end back at state 0.
 * Most transitions wait for the shared countdown waittm, and present picks a layout for the
 * state's group. Credit, bet, win and statistics live in Settings and are saved at round
 * boundaries.
 */
package dp.android.GoldenLion;

import android.app.ActivityManager;
import android.graphics.Color;
import android.util.Log;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Graphics.PixmapFormat;
import dp.android.framework.Input.TouchEvent;
import dp.android.framework.Screen;

import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {

	/**
	 * Periods in seconds. update compares each accumulated deltaTime sum against the matching tick
	 * value, which starts from these.
	 */
	static final float	TIME_60S = 60;
	static final float	TIME_1S = 1;
	static final float	TIME_500MS = 0.5f;
	static final float	TIME_300MS = 0.3f;
	static final float	TIME_100MS = 0.1f;
	static final float	TIME_32MS = 0.032f;
	static final float	TIME_16MS = 0.016f;
	static final float	TIME_10MS = 0.01f;
	static final float	TIME_2MS = 0.005f;


	/**
	 * Static, so every GameScreen instance steps on the same periods; update reads the 60 s, 300
	 * ms, 100 ms, 32 ms and 16 ms values.
	 */
	static float	tick60s = TIME_60S,tick1s = TIME_1S,tick100ms = TIME_100MS,tick300ms = TIME_300MS,tick32ms = TIME_32MS,tick16ms = TIME_16MS,tick10ms = TIME_10MS,tick2ms = TIME_2MS;

	/**
	 * Index drawn from the weighted table in nomalGameStart: rt0+1 of the first weight that drives
	 * the roll negative, or 0 when the roll outlasts every weight in use.
	 */
	static int	directNo;

	/**
	 * Seconds accumulated toward each period; update removes whole periods and keeps the
	 * remainder.
	 */
	float	time60s = 0,time1s = 0,time300ms = 0,time100ms = 0,time32ms = 0,time16ms = 0,time10ms = 0,time2ms = 0;

	/**
	 * Countdown in 16 ms units, lowered once per 16 ms step. Transitions test waittm < 0. For
	 * example, 70 needs 71 decrements, about 1.14 s, and 200 needs about 3.2 s, whatever the frame
	 * rate.
	 */
	float	waittm = 0;

	/**
	 * State 3 holds off evaluating stopped reels while this is displaying.
	 */
	public static AfterFairy	afterfairy = new AfterFairy();

	/**
	 * Static flag that nothing in this screen reads or writes.
	 */
	static boolean zenkaiten = false;

	/**
	 * Static, so the big-win display is shared across screen instances; state 100 waits until it
	 * has finished showing.
	 */
	static BigWin bigwin = new BigWin();

	/**
	 * When true, present draws an extra animated cover over the right-hand reel window. State 0
	 * clears it at the start of each idle step.
	 */
	static boolean	tenpai = false;

	/**
	 * Shared by the static rand(max) helper.
	 */
	private static Random rand = new Random();

	/**
	 * The pool arrays are created by field initializers, which run before this body, but their
	 * slots start out null; every slot must be filled here before update or present call move or
	 * draw on them.
	 */
	public GameScreen(Game game) {
		super(game);

		for(int i=0 ; i<100 ; i++) dcoin[i] = new DispCoin();
		for(int i=0 ; i<3 ; i++) tarotcard[i] = new TarotCard();
		for(int i=0 ; i<6 ; i++) ctgametarot[i] = new CtGameTarot();
	}


	@SuppressWarnings("unused")
	@Override
	public void update(float deltaTime) {

		// Every accumulator gets the same delta, so each loop below runs as many whole periods as
		// fit.
		time60s += deltaTime;
		time1s += deltaTime;
		time300ms += deltaTime;
		time100ms += deltaTime;
		time32ms += deltaTime;
		time16ms += deltaTime;
		time10ms += deltaTime;
		time2ms += deltaTime;

		// The while loops catch up after a long frame. With deltaTime 0.1, the 32 ms loop runs
		// three times (0.1, 0.068, 0.036 each exceed 0.032) and keeps 0.004 for the next frame.
		// The 60 s accumulator only drops periods and does nothing else.
		while(time60s > tick60s) {

			time60s -= tick60s;

		}

		while(time100ms > tick100ms) {

			time100ms -= tick100ms;
			// lampMusk advances ten times a second and drives every blink and reel-cover animation
			// frame in present.
			lampMusk++;
			Settings.jpct.move(game);
		}


		while(time300ms > tick300ms) {

			time300ms -= tick300ms;
			// Steps through the winning lines; dispHitline and dispHitlineKAGE wrap it back to 0
			// once it reaches the line count.
			hitlinedisp_pt++;
		}

		while(time16ms > tick16ms) {

			time16ms -= tick16ms;
			// This is the only place waittm falls, so every delay set elsewhere is counted in 16
			// ms steps.
			waittm--;
		}

		// Game logic runs on this 32 ms step. Touch input is fetched inside the loop, so a frame
		// with several steps calls gameControl once per step, each time with whatever
		// getTouchEvents returns then. A frame with no step does not read touches here.
		while(time32ms > tick32ms) {

			time32ms -= tick32ms;

			for(int i=0 ; i<100 ; i++) {

				dcoin[i].move();

			}

			for(int i=0 ; i<3 ; i++) {
			}

			Settings.splash.move();

			// Nine reels with four small symbols each; the same 9 by 4 grid is walked in present,
			// resume and the cleanup states.
			for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].move();


			bigwin.move();

			bonuseffect.move();

			List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
			// Key events are read and dropped; only touches drive the game.
			game.getInput().getKeyEvents();
			gameControl(touchEvents);

		}

	}

	/**
	 * Writes the heap ceiling, heap in use, heap size and the MemoryInfo available figure to the
	 * debug log, all in KB. FREE is computed as max minus used minus heap size; for example 65536,
	 * 20000 and 30000 give 15536. Both branches log the same text.
	 */
	public static void memLog(String title) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		long m = Runtime.getRuntime().maxMemory()/1024;
		long a = (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/1024;
		long n = Runtime.getRuntime().totalMemory()/1024;

		long l = mi.availMem/1024;
		if(title != null) {
			Log.d("",">>[MAX:"+m+"KB][USE:"+a+"KB][NATIVE:"+n+"KB][FREE:"+(m-a-n)+"KB][LINUX:"+l+"KB]" + " : " + title);
		} else {
			Log.d("",">>[MAX:"+m+"KB][USE:"+a+"KB][NATIVE:"+n+"KB][FREE:"+(m-a-n)+"KB][LINUX:"+l+"KB]" + " : " + title);
		}

	}

	/**
	 * Touch handler for state 0 once its wait has expired. The bottom bar at y 560, 80 high, holds
	 * shop, other-app, data and pay-table buttons, then auto (x 627) and bet (x 737). inBounds
	 * shifts every x by 88.
	 */
	private void updateGameover(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			// Only touch-downs are handled, so each press acts once.
			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}
			// After any setScreen the method returns, so the rest of the batch is not handled by a
			// screen that has just been replaced.
			if (inBounds(event, 0, 560, 127, 80)) {
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 127, 560, 120, 80)) {
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 247, 560, 120, 80)) {
				game.setScreen(new OtherAppScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 367, 560, 110, 80)) {
				game.setScreen(new MydataScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 477, 560, 150, 80)) {
				game.setScreen(new PayTable(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			}

			// Auto play can only be toggled while credit covers the bet; otherwise it is forced
			// off on each touch.
			if(Settings.credit < Settings.bet) {
				autoFl = false;
			} else {
				if(event.type == TouchEvent.TOUCH_DOWN) {
					if(inBounds(event, 627, 560, 110, 80)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled) Assets.se01.play(1.0f);
					}
				}
			}

			if (inBounds(event, 737, 560, 95, 80)) {
				// The bet cannot change during chance or free games. The tap is still consumed,
				// and the method returns.
				if(Settings.ctChanceGame == 0 && Settings.ctFreeGame == 0) {
					addBet();
				}
				return;


			}

		}

	};

	/**
	 * Touch handler for state 1, where a spin can be started from the spin button or from the reel
	 * area.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {

		// With auto play on, a new game starts every time the ready state is reached, with no
		// touch needed; this batch's touches then count as in any other state.
		if(autoFl) {
			nomalGameStart();
			updateElse(touchEvents);
			return;
		}


		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}
			// The same bottom-bar layout as updateGameover is checked first, so bar buttons win
			// over the spin triggers below.
			if (inBounds(event, 0, 560, 127, 80)) {
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 127, 560, 120, 80)) {
				game.setScreen(new CoinshopScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 247, 560, 120, 80)) {
				game.setScreen(new OtherAppScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 367, 560, 110, 80)) {
				game.setScreen(new MydataScreen(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			} else if (inBounds(event, 477, 560, 150, 80)) {
				game.setScreen(new PayTable(game));
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				return;
			}

			if(Settings.credit < Settings.bet) {
				autoFl = false;
			} else {
				if(event.type == TouchEvent.TOUCH_DOWN) {
					if(inBounds(event, 627, 560, 110, 80)) {
						autoFl = !autoFl;

						if (Settings.soundEnabled) Assets.se01.play(1.0f);

					}
				}
			}

			if (inBounds(event, 737, 560, 95, 80)) {
				if(Settings.ctChanceGame == 0 && Settings.ctFreeGame == 0) {
					addBet();
				}
				return;

			}

			// Spin button at the right end of the bar; x 832 plus the 88 shift.
			if (inBounds(event, 832, 560, 128, 80)) {
				nomalGameStart();
				return;
			}


			// The reel area (y 0 to 500) lies above the bar, so it never overlaps the buttons
			// checked above.
			if (inBounds(event, 0, 0, 960, 500)) {

				/**** Start ゲーム開始 ****/
				nomalGameStart();
				return;
			}

		}

	};

	/**
	 * Sets up the double-up round at state 10. The current win is kept in originalWin as the stake
	 * shown by present, the try count is zeroed, and the reel symbols are faded out before the
	 * reels are cleared and the card picker is reset.
	 */
	private void doubleStart() {
		dispwin.init();
		bonuseffect.init();

		Settings.state = 10;
		if (Settings.soundEnabled) Assets.se01.play(1.0f);
		Settings.originalWin = Settings.win;
		Settings.doubleTry = 0;
		for(int i=0 ; i<9 ; i++)Settings.reels.bigsymbol[i].fadeout();
		for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].fadeout();

		Settings.paid = 0;

		Settings.reels.reelClr();
		Settings.reels.doubleselectobj.init();

	}


	/**
	 * Starts a normal or free spin: banks the last win, charges the bet unless it is a free game,
	 * saves, starts all reels, then draws a presentation number into directNo.
	 */
	private void nomalGameStart() {

		dispwin.init();
		bonuseffect.init();

		/*	収支データ該当処理	*/
		Settings.credit			= Settings.addSettings(Settings.credit, Settings.win);
		Settings.datasNormal[4] = Settings.addSettings(Settings.datasNormal[4], Settings.win);

		// In a free game nothing is charged and win is not reset; only the free-game counter
		// drops.
		if(Settings.ctFreeGame == 0) {
			Settings.credit			= Settings.decSettings(Settings.credit, Settings.bet);
			Settings.datasNormal[0] = Settings.addSettings(Settings.datasNormal[0], 1);
			Settings.datasNormal[1] = Settings.addSettings(Settings.datasNormal[1], Settings.bet);
			Settings.win = 0;
			// feel grows by the bet only in plain games; during a chance game the remaining-count
			// display is set to ctChanceGame-1 instead.
			if(Settings.ctChanceGame == 0) {
				Settings.feel = Settings.addSettings(Settings.feel, Settings.bet);
			} else {
				displatsgame.set(Settings.ctChanceGame-1);
			}
		} else {
			Settings.ctFreeGame--;
		}


		Settings.originalWin = 0;
		Settings.paid = 0;
		// state is 0 when save runs and becomes 2 only after the reels start and the symbols fade.
		Settings.state = 0;

		Settings.save(game.getFileIO(),game.getContext());

		Settings.reels.allStart();

		for(int i=0 ; i<9 ; i++)Settings.reels.bigsymbol[i].fadeout();
		for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].fadeout();

		Settings.state = 2;
		if (Settings.soundEnabled) Assets.start01.play(1.0f);


		/* スタート受付時間設定 */
		waittm = 70;

		// The presentation state is cleared before the draw below, so a roll that finds no weight
		// leaves directNo at 0.
		directNo = 0;
		bghighlight = false;
		reelchgno = 0;

		int deviationNo = 0;

		// The row of weights is chosen from getbeaseOut: below 70 gives row 3 once datasNormal[0]
		// reaches 33 (otherwise row 1), 70 to 79 gives row 2, 90 and up gives row 0, and 80 to 89
		// gives row 1. For example, 75 selects row 2.
		Settings.jpct.pulljpok();
		if(Settings.getbeaseOut() < 70) {
			if(Settings.datasNormal[0] >= 33) {
				deviationNo = 3;
			} else {
				deviationNo = 1;
			}
		} else if(Settings.getbeaseOut() < 80) {
			deviationNo = 2;
		} else if(Settings.getbeaseOut() >= 90) {
			deviationNo = 0;
		} else {
			deviationNo = 1;
		}

		// One value is drawn and discarded before the draw that is used.
		rand(65536);

		/* レベルごとの演出テーブル使用数 */
		int directMax = 9;
		// Number of table entries in play by level: below 4 uses 8, level 4 keeps 9, 5 to 12 use
		// 15 to 22 (one more per level), 13 uses 27, and 14 or more use all 28.
		if(Settings.level < 4) {
			directMax = 8;
		} else if(Settings.level >= 5) {
			directMax = Settings.level < 6 ? 15
					: Settings.level < 7 ? 16
					: Settings.level < 8 ? 17
					: Settings.level < 9 ? 18
					: Settings.level < 10 ? 19
					: Settings.level < 11 ? 20
					: Settings.level < 12 ? 21
					: Settings.level < 13 ? 22
					: Settings.level < 14 ? 27 : 28;
		}

		// Four rows of 28 weights against a roll of 0 to 65535. Only the first directMax weights
		// of the chosen row take part, so any roll past their sum leaves directNo at 0.
		int[][] tblDirect = {
				{3000, 1000, 2000, 500, 500, 500, 500, 1000, 1000, 1000, 500, 100, 100, 100, 100, 1000, 1, 1, 500,
				1, 1, 1000, 100, 100, 100, 100, 10, 1},
				{3000, 1000, 1000, 1000, 500, 500, 500, 3000, 3000, 1000, 1000, 1000, 500, 500, 500, 2000, 10, 10, 1000,
				100, 1, 1000, 500, 500, 500, 500, 1000, 100},
				{100, 100, 1000, 2000, 1000, 1000, 1000, 5000, 5000, 1000, 100, 1000, 700, 700, 700, 5000, 2000, 2000,
				100, 3000, 1000, 500, 500, 500, 500, 500, 500, 1000},
				{100, 100, 1000, 2000, 1000, 1000, 1000, 5000, 5000, 1000, 100, 1000, 700, 700, 700, 5000, 2000, 2000,
				100, 3000, 3000, 500, 500, 500, 500, 500, 500, 1000}};

		// Weighted pick by subtraction. In row 0, a roll of 3500 becomes 500 after the first
		// weight and -500 after the second, so directNo is 2. With directMax 8, row 0 spans 9000,
		// so rolls of 9000 and above pick nothing.
		int rt = rand(65536);
		for(int rt0=0 ; rt0<directMax ; rt0++) {
			rt -= tblDirect[deviationNo][rt0];
			if(rt < 0) {
				directNo = rt0+1;
				break;
			}
		}
		Log.v("1",""+directNo);

	}


	/**
	 * Touch handler while reels are stopping (states 3, 12, 35, 42, 52): it keeps the auto toggle
	 * live and, when the double-up picker is showing with no choice yet, lets one of its five
	 * cards be chosen.
	 */
	private void updateStopWait(List<TouchEvent> touchEvents) {


		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}

			if(Settings.credit < Settings.bet) {
				autoFl = false;
			} else {
				if(event.type == TouchEvent.TOUCH_DOWN) {
					if(inBounds(event, 627, 560, 110, 80)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled) Assets.se01.play(1.0f);
					}
				}
			}

			if(Settings.reels.doubleselectobj.isDisping() && !Settings.reels.doubleselectobj.isSelected()) {

				for(int i1=0 ; i1<5 ; i1++) {
					// Card columns are 168 apart, starting at 84, each 121 by 250 from y 100. Card
					// 2 starts at 84+336 = 420, shifted by 88 to 508, so it accepts x 509 to 627.
					if (inBounds(event, i1*168+84, 100, 121, 250)) {
						Settings.reels.doubleselectobj.select(i1);
						break;
					}
				}
			}

		}

		// Re-checked after the loop so an empty batch still turns auto off when credit falls
		// short.
		if(Settings.credit < Settings.bet) {
			autoFl = false;
		}

	};

	/**
	 * Touch handler for states that accept no play input: only the auto toggle works, and auto is
	 * dropped whenever credit is below the bet.
	 */
	private void updateElse(List<TouchEvent> touchEvents) {


		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(Settings.credit < Settings.bet) {
				autoFl = false;
			} else {
				if(event.type == TouchEvent.TOUCH_DOWN) {
					if(inBounds(event, 627, 560, 110, 80)) {
						autoFl = !autoFl;
						if (Settings.soundEnabled) Assets.se01.play(1.0f);
					}
				}
			}

		}

		if(Settings.credit < Settings.bet) {
			autoFl = false;
		}

	};


	/**
	 * Touch handler for double-up state 11. The button at x 700 collects the win into state 99;
	 * the button at x 796, or any touch in the top 405 rows, plays another try in state 12.
	 */
	private void updateDouble(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}
			// The collect button (y 340 to 410) lies inside the y 0 to 405 play area, so it must
			// be tested before that area or taking the win would start another try.
			if (inBounds(event, 700, 340, 87, 70)) {
				Settings.state = 99;
				Assets.bgm3.stop();
				if (Settings.soundEnabled) Assets.se01.play(1.0f);
				// bgm1 starts only for wins above 9999, and only with sound on.
				if(Settings.win > 9999) {
					if(Settings.soundEnabled) Assets.bgm1.play();
				}

				bigwin.init();

			} else if (inBounds(event, 796, 340, 87, 70)) {

				dispwin.init();
				bigwin.init();

				Settings.reels.allStart();
				Settings.reels.doubleselectobj.setEffect();

				/*	収支データ該当処理	*/
				Settings.doubleTry++;
				// datasDouble[1] counts every try and datasDouble[7] the amount staked;
				// datasDouble[0] counts a round once, on its first try.
				Settings.datasDouble[1]	= Settings.addSettings(Settings.datasDouble[1], 1);
				Settings.datasDouble[7] = Settings.addSettings(Settings.datasDouble[7], Settings.win);
				if(Settings.doubleTry == 1) {
					Settings.datasDouble[0] = Settings.addSettings(Settings.datasDouble[0], 1);
				}

				Settings.state = 12;
				if (Settings.soundEnabled) Assets.start01.play(1.0f);

			} else if (inBounds(event, 0, 0, 960, 405)) {

				dispwin.init();
				bigwin.init();

				Settings.reels.allStart();
				Settings.reels.doubleselectobj.setEffect();

				/*	収支データ該当処理	*/
				Settings.doubleTry++;
				Settings.datasDouble[1]	= Settings.addSettings(Settings.datasDouble[1], 1);
				Settings.datasDouble[7] = Settings.addSettings(Settings.datasDouble[7], Settings.win);
				if(Settings.doubleTry == 1) {
					Settings.datasDouble[0] = Settings.addSettings(Settings.datasDouble[0], 1);
				}

				Settings.state = 12;
				if (Settings.soundEnabled) Assets.start01.play(1.0f);

			}

		}

		if(Settings.credit < Settings.bet) {
			autoFl = false;
		}

	};

	/**
	 * State 15, after a lost double-up. Under auto play the screen moves on to state 100 at once;
	 * otherwise it waits for a tap anywhere. Both paths zero the win figures and show the splash.
	 */
	private void updateDoubleEnd(List<TouchEvent> touchEvents) {
		if (autoFl) {
			Assets.bgm3.stop();
			Settings.originalWin = 0;
			Settings.paid = 0;
			Settings.win = 0;
			dispwin.init();
			bigwin.init();
			Settings.state = 100;
			Settings.splash.set();
			return;
		}
		int len = touchEvents.size();

		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}

				if (inBounds(event, 0, 0, 960, 640)) {
					Assets.bgm3.stop();

					Settings.originalWin = 0;
					Settings.paid = 0;
					Settings.win = 0;
					dispwin.init();
					bigwin.init();
					Settings.state = 100;
					Settings.splash.set();
				}

		}

		if(Settings.credit < Settings.bet) {
			autoFl = false;
		}

	};


	/**
	 * State 31 handler: the first of six cards under a touch is selected, and the screen moves to
	 * state 32 with a 200-step wait. Card i is hit-tested against row i of its own reelZahyo
	 * table.
	 */
	private void updateScatterGameInit(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}

			for(int i1=0 ; i1<6 ; i1++) {

				if(inBounds(event, ctgametarot[i1].reelZahyo[i1][0], ctgametarot[i1].reelZahyo[i1][1], (int)ctgametarot[i1].disp_w, (int)ctgametarot[i1].disp_h)) {
					ctgametarot[i1].select();
					bigwin.init();

					Settings.state = 32;
					waittm = 200;

					break;
				}
			}

		}

	}

	/**
	 * State 21 handler: tapping one of three cards picks it once. A type 0 card sets dokurohit,
	 * which ends the bonus after the reveal; any other type shows a win. bonuscard counts the
	 * picks.
	 */
	private void updateBonusGameLottery(List<TouchEvent> touchEvents) {

		int dispIndex = Settings.datasBonusGame[0] % 3;

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}

			for(int i1=0 ; i1<3 ; i1++) {

				if(inBounds(event, tarotcard[i1].reelZahyo[i1][0], tarotcard[i1].reelZahyo[i1][1], (int)tarotcard[i1].disp_w, (int)tarotcard[i1].disp_h)) {
					// A card that is already selected still absorbs the tap through the break
					// below, but changes nothing.
					if(!tarotcard[i1].isselected()) {

						tarotcard[i1].select();
						dispwin.init();
						bigwin.init();
						bonuscard++;

						if(tarotcard[i1].getType() == 0) {
							dokurohit = 1;
						} else {
							dispwin.set("WIN",1);
						}


						Settings.state = 22;
						waittm = 200;

					}

					break;
				}
			}

		}

	}

	/**
	 * Any touch-down moves to state 24. The inner loop runs a single pass and breaks after it.
	 */
	private void updateBonusGameHitdisp(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}


			for(int i1=0 ; i1<1 ; i1++) {

				if(inBounds(event, 0, 0, 960,640)) {
					Settings.state = 24;

				}

				break;



			}

		}

	}

	/**
	 * Any touch-down returns to state 0, reloads the background, stops the bonus music and clears
	 * the free-game count.
	 */
	private void updateBonusGameEnd(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}


			for(int i1=0 ; i1<1 ; i1++) {

				if(inBounds(event, 0, 0, 960,640)) {
					Settings.state = 0;
					Settings.splash.set();
					LoadAsset();
					Assets.bgm5.stop();
					Assets.bgm6.stop();
					Assets.bgm7.stop();
					Settings.ctFreeGame = 0;
				}
				break;
			}

		}

	}


	/**
	 * Any touch-down hides the new-symbol display that states 25, 39, 46 and 56 wait on.
	 */
	private void updateNewsymbolWait(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}


			if(inBounds(event, 0, 0, 960,640)) {
				newsymbol.dispOff();

			}


		}

	}

	/**
	 * Returns true on the first touch-down anywhere on screen; state 6 uses it to hold a wild win
	 * until a tap.
	 */
	private boolean updatejpwait(List<TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for(int i=0 ; i<len ; i++) {
			TouchEvent event = touchEvents.get(i);

			if(event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}


			if(inBounds(event, 0, 0, 960,640)) {
				return true;

			}


		}
		return false;
	}

	/**
	 * Every caller passes layout x values; 88 (480 minus 392) is added before testing. The edges
	 * are exclusive: x 0 with width 127 accepts event.x 89 to 213, and height works the same way.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {

		x += (480 - 392);

		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;

	}

	/**
	 * True only when all 12 entries of compHitPicture are nonzero.
	 */
	private boolean chkCompHitPicture() {
		boolean cw = true;

		for(int i=0 ; i<12 ; i++) {
			if(Settings.compHitPicture[i] == 0) {
				cw = false;
			}
		}
		return cw;
	}

	private void clrCompHitPicture() {
		for(int i=0 ; i<12 ; i++) {
			Settings.compHitPicture[i] = 0;
		}
	}

	/**
	 * True only when all 9 entries of posBell are nonzero.
	 */
	private boolean chkPosBellFull() {
		boolean cw = true;

		for(int i=0 ; i<9 ; i++) {
			if(Settings.posBell[i] == 0) {
				cw = false;
			}
		}
		return cw;
	}

	private void clrPosBellFull() {
		for(int i=0 ; i<9 ; i++) {
			Settings.posBell[i] = 0;
		}
	}


	/**
	 * Called once per 32 ms step. Each case advances Settings.state and usually hands the touches
	 * to the handler for that state. Cases that return early skip the touch handler for that step.
	 */
	private void gameControl(List<TouchEvent> touchEvents) {

		switch(Settings.state) {
		case 0:
			tenpai = false;

			// While the post-spin wait runs or a new symbol is showing, only auto can be toggled.
			// After that the game is ready once credit plus the unbanked win covers the bet, and
			// the bar buttons work in the same step.
			if(waittm >= 0 || newsymbol.isDisping()) {
				updateElse(touchEvents);
			} else {
				if(Settings.credit + Settings.win >= Settings.bet) {
					Settings.state = 1;
					System.gc();
				}

				updateGameover(touchEvents);

			}	break;


		case 1:
			updateReady(touchEvents);
			break;

		case 2:
			// Once the start wait has passed and every reel has completed its round, a random
			// delay of 10 to 159 steps is set before the first reel may stop.
			if(waittm < 0 && Settings.reels.chkAllRound()) {

				if(reelchgno != 0) {
					reelchgno = 0;
				}
				waittm = 10+rand(150);
				Settings.state = 3;
			}
			updateElse(touchEvents);

			break;


		case 3:

			// Evaluates the result once all reels are still and the fairy effect is gone. Setting
			// waittm to 0 (not below it) keeps the stop block below from running in the same step.
			if(Settings.reels.chkReelAllStop() && !afterfairy.isDisping()) {
				waittm = 0;

				Reels9JkDouble.reelpink = false;

				int hitwin = Settings.reels.hitCheck();
				Settings.originalWin = hitwin;

				Settings.state = 5;

				// Bell hits add their count to nextCtFreegame, which state 100 turns into free
				// games when a WG7 hit follows.
				if(Settings.reels.getCtW7Hit() != 0) {
					dispwin.set("BELL WIN",1);
					Settings.nextCtFreegame += Settings.reels.getCtW7Hit();
				}

				// Wild, R7 and WG7 hits are checked in that order. Each sets its own message,
				// effect and delay (500 for wild, 320 for scatter); a plain hit only shows "WIN".
				if(hitwin != 0) {
					if (Settings.reels.chkWildHit()) {
						Settings.jpct.hitjp();

						dispwin.set("WILD WIN",1);
						bigwin.set(1,0);
						if (Settings.soundEnabled) Assets.fan2.play(1.0f);
						waittm = 500;
					} else if (Settings.reels.chkR7Hit() != 0){
						dispwin.set("SCATTER WIN",1);
						bigwin.set(5,0);
						if (Settings.soundEnabled) Assets.fan3.play(1.0f);
						waittm = 320;
					} else if (Settings.reels.chkWG7Hit() != 0){
						dispwin.set("SCATTER WIN",1);
						bigwin.set(5,0);
						if (Settings.soundEnabled) Assets.fan3.play(1.0f);
						waittm = 320;
					} else {
						dispwin.set("WIN",1);
					}

				}

			}
			// Reels are stopped one per step: reel 0 first, then the lowest reel i still spinning
			// whose left neighbour i-1 has stopped. The return skips touch handling for that step.
			// In a chance game the first stop adds a 40 to 69 step pause.
			if(waittm < 0 && Settings.reels.doubleselectobj.isDispEnd() && !genie.isDisping() && !pot.isDisping()) {

				if(Settings.reels.isRounding(0)) {
					Settings.reels.rControl(0);
					if(Settings.ctChanceGame != 0) {
						waittm = 40+rand(30);
					}
					return;
				} else {
					for(int i=1 ; i<9 ; i++) {
						if(Settings.reels.isRounding(i) && Settings.reels.chkReelStop(i-1)) {
							Settings.reels.rControl(i);

							return;
						}
					}
				}

			}
			updateStopWait(touchEvents);

			break;

		case 5:
			// After the wait, the payout sound is chosen by hit kind. A plain win below ten times
			// the bet gets pay1; for example, 50 on a bet of 10 gives 5.
			if(waittm < 0) {
				if(Settings.soundEnabled && Settings.originalWin != 0) {
					if(Settings.reels.chkWildHit()){
						Assets.bgm3.play();
						Assets.pay2.play();
					} else if (Settings.reels.chkR7Hit() != 0){
						Assets.pay2.play();
					} else if (Settings.reels.chkWG7Hit() != 0){
						Assets.pay2.play();
					} else if (Settings.reels.chkW7Hit() != 0){
						Assets.pay2.play();
					} else if(Settings.originalWin/Settings.bet < 10) {
						Assets.pay1.play();
					} else {
						Assets.pay2.play();
					}
				}
				Settings.state = 6;
				// Wild wins feed the bonus statistics; other wins feed the normal or free-game
				// statistics depending on ctFreeGame.
				if(Settings.reels.chkWildHit()) {
					Settings.datasBonusGame[1] = Settings.addSettings(Settings.datasBonusGame[1], Settings.originalWin);
					if(Settings.originalWin > 0) {
						Settings.datasBonusGame[0] = Settings.addSettings(Settings.datasBonusGame[0], 1);
					}
				} else {
					if(Settings.ctFreeGame == 0) {
						Settings.datasNormal[2] = Settings.addSettings(Settings.datasNormal[2], Settings.originalWin);
						if(Settings.originalWin > 0) {
							Settings.datasNormal[3] = Settings.addSettings(Settings.datasNormal[3], 1);
						}
					} else {
						Settings.datasFreeGame[2] = Settings.addSettings(Settings.datasFreeGame[2], Settings.originalWin);
					}
				}

			}
			updateElse(touchEvents);
			break;

		case 6:
			// Counts win up toward originalWin in steps of 100, 10 or 1, chosen by the remaining
			// gap. For example, 345 takes three steps of 100, four of 10 and five of 1, twelve
			// steps in all.
			if(Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
				int num = 1;

				if(Settings.originalWin - Settings.win >= 100) {
					num = 100;
				} else if(Settings.originalWin - Settings.win >= 10) {
					num = 10;
				}
				Settings.win = Settings.addSettings(Settings.win, num);

				coinshowertm++;

				// Coin showers scale with the win: above 100 times the bet, one coin every 4th
				// step; otherwise any win above 20 launches one every 2nd step. Each launch takes
				// the first idle slot, and none is added when all 100 are flying.
				if(Settings.originalWin/Settings.bet > 100) {
					if(coinshowertm % 4 == 0) {
						for(int i=0 ; i<100 ; i++) {
							if(!dcoin[i].isFlying()) {
								dcoin[i].flying(false);
								break;
							}
						}
					}
				} else {
					if(Settings.originalWin > 20) {
						if(coinshowertm % 2 == 0) {
							for(int i=0 ; i<100 ; i++) {
								if(!dcoin[i].isFlying()) {
									dcoin[i].flying(true);
									break;
								}
							}
						}
					}
				}
			}

			// Count-up finished. The step returns while any coin is still flying, so the next
			// state waits for the shower to land.
			if(Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {

				for(int i=0 ; i<100 ; i++) {
					if(dcoin[i].isFlying()) {
						return;
					}
				}

				// A bet above the minimum arms betInit, so the next bet press drops back to the
				// minimum.
				if(Settings.bet != Settings._BET_MIN) {
					betInit = true;
				}

				// A wild win holds here with autoplay cleared until the screen is tapped; other
				// wins go straight to state 100, with a 100-step pause after R7, WG7 or W7 hits.
				if (Settings.reels.chkWildHit()) {
					Assets.pay2.stop();
					if(updatejpwait(touchEvents)) {
						autoFl = false;
						Settings.state = 100;
					}

				} else {
					Settings.state = 100;

					if(Settings.reels.chkR7Hit() != 0) {
						waittm = 100;

					} else if(Settings.reels.chkWG7Hit() != 0) {
						waittm = 100;
					} else if(Settings.reels.chkW7Hit() != 0) {
						waittm = 100;
					}
				}

			}
			updateElse(touchEvents);
			break;


			/**ボーナスステージ　詳細ここから*/
		case 10:
				// State 10 only starts the double-up music and moves to 11, whose handler waits
				// for the player's choice.
				if (Settings.soundEnabled) Assets.bgm3.play();

				Settings.state = 11;
				updateElse(touchEvents);
				break;
		case 11:
				updateDouble(touchEvents);	break;

		case 12:
				if(Settings.reels.chkReelAllStop()) {
					/*	収支データ該当処理	*/
					int dblwin = Settings.reels.doublehitCheck();
					Settings.win = dblwin;
					Settings.datasDouble[8]	= Settings.addSettings(Settings.datasDouble[8], dblwin);
					waittm = 15;

					if((Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getp()) & 0xFFFF0)
							> (Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getd()) & 0xFFFF0)) {
						dispwin.set("WIN",1);
						bigwin.set(6,0);
						if(Settings.soundEnabled) Assets.se03.play(1.0f);
						waittm = 50;
					} else {
						if(Settings.reels.line[0][2] == 0 && Settings.reels.line[0][3] == 0 && Settings.reels.line[0][4] == 0) {
							if((Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getp()) & 0xFFFF0)
									< (Settings.reels.getStopPic1(Settings.reels.doubleselectobj.getd()) & 0xFFFF0)) {
								bigwin.set(8,0);
								if(Settings.soundEnabled) Assets.se05.play(1.0f);
								waittm = 50;
							} else {
								bigwin.set(7,0);
								if(Settings.soundEnabled) Assets.se04.play(1.0f);
								waittm = 50;
							}
						} else {
							dispwin.set("WIN",1);
							bigwin.set(6,0);
							if(Settings.soundEnabled) Assets.se03.play(1.0f);
							waittm = 50;
						}
					}
					Settings.state = 13;
				}

				// The same one-reel-per-step stopping as state 3, without the chance-game pause.
				if(waittm < 0 && Settings.reels.doubleselectobj.isDispEnd()) {
					if(Settings.reels.isRounding(0)) {
						Settings.reels.rControl(0);
						reelIntTime = 0;
						return;
					} else {
						for(int i=1 ; i<9 ; i++) {
							if(Settings.reels.isRounding(i) && Settings.reels.chkReelStop(i-1)) {
								Settings.reels.rControl(i);
								reelIntTime = 0;
								return;
							}
						}
					}

				}
				updateStopWait(touchEvents);

				break;
		case 13:
			// A nonzero win below _NUM_DOUBLEMAX returns to state 11 for another choice. Reaching
			// the cap forces collection in state 99 and is counted in datasDouble[6]. A zero win
			// ends in state 15.
			if(waittm < 0) {
				if(Settings.win > 0) {
					if(Settings.win < Settings._NUM_DOUBLEMAX) {
						Settings.state = 11;
					} else {
						Assets.bgm3.stop();
						Settings.state = 99;
						Settings.datasDouble[6] = Settings.addSettings(Settings.datasDouble[6], 1);
						if(Settings.win > 9999) {
							if(Settings.soundEnabled) Assets.bgm1.play();
						}
					}
				} else {
					Assets.bgm3.stop();
					Settings.state = 15;
				}
				Settings.save(game.getFileIO(),game.getContext());
			}
			updateElse(touchEvents);
			break;
		case 15:
			updateDoubleEnd(touchEvents);
			break;

	case 20:

		// Entering the card bonus: background, splash and music are set, then three cards are laid
		// out by rules based on datasBonusGame[0] and bonusstage before bonusstage is incremented.
		bonuseffect.dispOff();
		LoadAsset();
		Settings.splash.set();
		if (Settings.soundEnabled) Assets.bgm5.play();

		// When datasBonusGame[0] % 7 is 0 or 1: a bonusstage that divides by 9 gives three type 1
		// cards; bonusstage % 4 == 1 places a single type 0 card; any other stage places a single
		// type 1 card among type 0 cards. For example, bonusstage 0 deals three type 1 cards.
		if(Settings.datasBonusGame[0] % 7 < 2) {

		int rand4 = rand(3);

			for(int i=0 ; i<3 ; i++) {

				tarotcard[i].init();

				if(bonusstage % 9 == 0) {
					tarotcard[i].set(1);
				} else if(bonusstage % 4 == 1) {
					if(i==rand4) tarotcard[i].set(0);
					else tarotcard[i].set(1);
				} else {
					if(i==rand4) tarotcard[i].set(1);
					else tarotcard[i].set(0);
				}

			}

		} else {

			// The local named rand hides the Random field only inside this block; rand(3) still
			// calls the method. Here a bonusstage that divides by 5 places a single type 0 card,
			// and any other stage places a single type 1 card.
			int rand = rand(3);

			for(int i=0 ; i<3 ; i++) {

				tarotcard[i].init();

				if(bonusstage % 5 == 0) {
					if(i==rand) tarotcard[i].set(0);
					else tarotcard[i].set(1);
				} else {
					if(i==rand) tarotcard[i].set(1);
					else tarotcard[i].set(0);
				}

			}
		}

		dispwin.init();
		bonuseffect.init();
		bonusstage++;
		// bonuscard and dokurohit are cleared for the new pick round before state 21 starts
		// accepting taps.
		bigwin.set(12,0);
		bonuscard = 0;
		dokurohit = 0;
		Settings.state = 21;
		updateElse(touchEvents);
		break;


	case 21:
		updateBonusGameLottery(touchEvents);
		break;

	case 22:
		// After the pick wait, a type 0 card ends the bonus; any other card adds one bet to win
		// and to the bonus statistics. In both cases all cards are revealed and the state is
		// saved.
		if(waittm < 0) {
			dispwin.init();
			if(dokurohit != 0) {
				Assets.bgm5.stop();
				Settings.state = 23;
			} else {
				if (Settings.soundEnabled) Assets.fan1.play(1.0f);
				Settings.win += Settings.bet;
				Settings.datasBonusGame[1] = Settings.addSettings(Settings.datasBonusGame[1], Settings.bet);
				Settings.state = 23;
			}
			Settings.save(game.getFileIO(),game.getContext());

			for(int i=0 ; i<3 ; i++) {
					tarotcard[i].open();
			}
			waittm = 200;

		}
		updateElse(touchEvents);
		break;

	case 23:
		if(waittm < 0) {
			// A finished bonus goes to payout in state 24, with a "WIN" banner above five times
			// the bet; otherwise state 20 deals another round.
			if(dokurohit != 0) {
				if(Settings.soundEnabled) Assets.bgm2.play();
				Settings.state = 24;
				if(Settings.win/Settings.bet > 5) {
						dispwin.set("WIN",1);
				}
			}else {
				Settings.state = 20;
			}
		}
		updateElse(touchEvents);
		break;

	case 24:

		// paidadd is declared at switch scope, so the later payout cases 38, 45 and 55 can reuse
		// it, but each must assign it first. The step size comes from the unpaid gap: above 1000
		// moves 100, above 100 moves 10, otherwise 1. For example, win 1250 with nothing paid
		// moves 100.
		int	paidadd = 1;

		if(Settings.win != 0
				&& Settings.win > Settings.paid) {

			if(Settings.win-Settings.paid > 1000) {
				paidadd = 100;
			} else if(Settings.win-Settings.paid > 100) {
				paidadd = 10;
			}

			Settings.credit = Settings.addSettings(Settings.credit, paidadd);
			Settings.paid = Settings.addSettings(Settings.paid, paidadd);
			coinshowertm++;
			if(Settings.win/Settings.bet > 5) {
				if(coinshowertm % 4 == 0) {
					for(int i=0 ; i<100 ; i++) {
						if(!dcoin[i].isFlying()) {
							dcoin[i].flying(false);
							break;
						}
					}
				}
			}
			if (Settings.soundEnabled) Assets.pay.play(0.1f);
		}

		// While any win remains unpaid, the step ends here; the payout finishes over several
		// steps.
		if(Settings.win != 0
				&& Settings.win > Settings.paid) {
			updateElse(touchEvents);
			break;
		}

		// Returns while any coin is still flying, so state 25 begins only after the shower lands.
		for(int i=0 ; i<100 ; i++) {
			if(dcoin[i].isFlying()) {
				return;
			}
		}
		Settings.state = 25;
		waittm = 200;
		updateElse(touchEvents);
		break;

	case 25:

		// Cleanup after the card bonus: back to state 0 with the background reloaded, every bonus
		// track stopped, the cards reset, the win figures zeroed and autoplay off, then saved.
		// Until the wait ends and the new symbol is hidden, only taps that dismiss it are handled.
		if(waittm < 0 && !newsymbol.isDisping()) {
			Settings.state = 0;
			Settings.splash.set();
			LoadAsset();
			Assets.bgm2.stop();
			Assets.bgm5.stop();
			Assets.bgm6.stop();
			Assets.bgm7.stop();

			for(int i1=0 ; i1<3 ; i1++) {
				tarotcard[i1].init();
			}

			Settings.win = 0;
			Settings.paid = 0;
			Settings.originalWin = 0;
			autoFl = false;

			dispwin.init();
			bonuseffect.init();
			Settings.reels.reelClr();
			Settings.save(game.getFileIO(),game.getContext());
		} else {
			updateNewsymbolWait(touchEvents);
			break;
		}
		updateElse(touchEvents);

		break;
		/**ボーナスステージ　詳細ここまで*/


		/**スキャッタステージ　詳細ここから*/

	case 30:

		LoadAsset();
		Settings.splash.set();
		if (Settings.soundEnabled) Assets.bgm6.play();

		// The scatter round starts with five free games and goes straight to state 34 after a
		// 200-step wait.
		Settings.ctFreeGame = 5;


		for(int i=0 ; i<9 ; i++) Settings.reels.bigsymbol[i].init();

		dispwin.init();
		bonuseffect.init();
		Settings.state = 34;
		waittm = 200;

		updateElse(touchEvents);

		break;

	case 31:
		updateScatterGameInit(touchEvents);
		break;
	case 32:

		if(waittm < 0) {

			// All six cards are revealed together after the pick wait.
			for(int i=0 ; i<6 ; i++) {
				ctgametarot[i].open();
			}

			waittm = 200;
			Settings.state = 33;

		}
		updateElse(touchEvents);
		break;

	case 33:
		if(waittm < 0) {

			Settings.splash.set();
			Settings.state = 34;
			waittm = 200;

		}
		updateElse(touchEvents);
		break;

	case 34:
		// Each free spin drops ctFreeGame and sets originalWin to the current win, so hits in the
		// round accumulate on top of it. waittm 50 to 149 delays the first stop.
		if(waittm < 0) {
			Settings.state = 35;
			Settings.ctFreeGame--;
			Settings.reels.freeStart();
			Settings.originalWin = Settings.win;
			Settings.paid = 0;
			if (Settings.soundEnabled) Assets.start01.play(1.0f);

			waittm = 50+rand(100);
			}
		updateElse(touchEvents);
		break;

	case 35:

		// hitCheck is added to originalWin rather than replacing it, which keeps the round's
		// running total.
		if(Settings.reels.chkReelAllStop()) {
			waittm = 0;

			int dblwin = Settings.reels.hitCheck();
			Settings.originalWin += dblwin;
			Settings.state = 36;

		}

		if(waittm < 0) {
				if(Settings.reels.isRounding(0)) {
					Settings.reels.rControl(0);
					reelIntTime = 0;
					return;
				} else {
					for(int i=1 ; i<9 ; i++) {
						if(Settings.reels.isRounding(i) && Settings.reels.chkReelStop(i-1)) {
							Settings.reels.rControl(i);
							reelIntTime = 0;
							return;
						}
					}
				}
			}

			updateStopWait(touchEvents);

			break;

		case 36:
			if(waittm < 0) {

				// The lowercase "win" banner appears only when this spin added to the total.
				if (Settings.originalWin-Settings.win > 0) {
					dispwin.set("win", 1);
				}
				if (Settings.soundEnabled && Settings.originalWin-Settings.win != 0 && Settings.soundEnabled) Assets.pay2.play();

				Settings.state = 37;
			}
			updateElse(touchEvents);
			break;

		case 37:

			// Count-up with strict thresholds, unlike state 6: a gap of exactly 1000 moves 10 and
			// a gap of exactly 100 moves 1. The same amount is added to datasScatterGame[1].
			if(Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
					int num = 1;

					if(Settings.originalWin - Settings.win > 1000) {
						num = 100;
					} else if(Settings.originalWin - Settings.win > 100) {
						num = 10;
					}
					Settings.win = Settings.addSettings(Settings.win, num);
					Settings.datasScatterGame[1] = Settings.addSettings(Settings.datasScatterGame[1], num);

			}

			if(Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
				dispwin.init();
				Assets.pay2.stop();

				// When no free games remain, the round ends in state 38 with a long wait;
				// otherwise state 34 starts the next spin. Either way the state is saved.
				if(Settings.ctFreeGame <= 0) {
					Settings.state = 38;
					if(Settings.win/Settings.bet > 5) {
							dispwin.set("WIN",1);
					}
					waittm = 400;
				} else {
					Settings.state = 34;
					waittm = 200;
				}

				Settings.save(game.getFileIO(),game.getContext());
			}
				updateElse(touchEvents);
				break;

			case 38:

				if(waittm < 0) {

					Assets.bgm6.stop();
					if (Settings.soundEnabled) Assets.bgm2.play();

					// Same stepped payout as state 24, started once the wait ends, with the round
					// music switched to bgm2.
					paidadd = 1;

					if(Settings.win != 0
							&& Settings.win > Settings.paid) {

						if(Settings.win-Settings.paid > 1000) {
							paidadd = 100;
						} else if(Settings.win-Settings.paid > 100) {
							paidadd = 10;
						}

						Settings.credit = Settings.addSettings(Settings.credit, paidadd);
						Settings.paid = Settings.addSettings(Settings.paid, paidadd);
						coinshowertm++;
						if(Settings.win/Settings.bet > 5) {
							if(coinshowertm % 4 == 0) {
								for(int i=0 ; i<100 ; i++) {
									if(!dcoin[i].isFlying()) {
										dcoin[i].flying(false);
										break;
									}
								}
							}
						}
						if (Settings.soundEnabled) Assets.pay.play(0.1f);
					}

					if(Settings.win != 0
							&& Settings.win > Settings.paid) {
						updateElse(touchEvents);
						break;
					}

					for(int i=0 ; i<100 ; i++) {
						if(dcoin[i].isFlying()) {
							return;
						}
					}
					Settings.state = 39;
					waittm = 400;
				}
				updateElse(touchEvents);
				break;

				case 39:

					// Scatter cleanup: as in state 25, but it resets the six pick cards and every
					// reel symbol instead of the three tarot cards.
					if(waittm < 0 && !newsymbol.isDisping()) {
						Settings.state = 0;
						Settings.splash.set();
						LoadAsset();
						Assets.bgm2.stop();
						Assets.bgm5.stop();
						Assets.bgm6.stop();
						Assets.bgm7.stop();

						for(int i1=0 ; i1<6 ; i1++) {
							ctgametarot[i1].init();
						}

						for(int i1=0 ; i1<9 ; i1++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i1][ii].init();
						for(int i1=0 ; i1<9 ; i1++) Settings.reels.bigsymbol[i1].init();

						Settings.win = 0;
						Settings.paid = 0;
						Settings.originalWin = 0;
						autoFl = false;

						dispwin.init();
						bonuseffect.init();
						Settings.reels.reelClr();
						Settings.save(game.getFileIO(),game.getContext());
					} else {
						updateNewsymbolWait(touchEvents);
						break;
					}

					updateElse(touchEvents);
					break;

		/**スキャッタステージ詳細ここまで*/


		/**ワイルドゲーム詳細ここから*/

	case 40:
		// The wild round's free-game count was already set by state 100 from nextCtFreegame plus
		// one.
		if (Settings.soundEnabled) Assets.bgm7.play();
		Settings.state = 41;
		waittm = 200;

		updateElse(touchEvents);

		break;

	// States 41 to 46 repeat the scatter round's spin, evaluate, count-up, payout and cleanup
	// steps, using bgm7 and datasWildGame.
	case 41:
		if(waittm < 0) {
			Settings.state = 42;
			Settings.ctFreeGame--;
			Settings.reels.freeStart();
			Settings.originalWin = Settings.win;
			Settings.paid = 0;
			if (Settings.soundEnabled) Assets.start01.play(1.0f);

			waittm = 50+rand(100);
			}
		updateElse(touchEvents);
		break;

	case 42:

		if(Settings.reels.chkReelAllStop()) {
			waittm = 0;

			int dblwin = Settings.reels.hitCheck();
			Settings.originalWin += dblwin;
			Settings.state = 43;

		}

		if(waittm < 0) {
				if(Settings.reels.isRounding(0)) {
					Settings.reels.rControl(0);
					reelIntTime = 0;
					return;
				} else {
					for(int i=1 ; i<9 ; i++) {
						if(Settings.reels.isRounding(i) && Settings.reels.chkReelStop(i-1)) {
							Settings.reels.rControl(i);
							reelIntTime = 0;
							return;
						}
					}
				}

			}
			updateStopWait(touchEvents);

			break;

		case 43:
			if(waittm < 0) {

				if (Settings.originalWin-Settings.win > 0) {
					dispwin.set("win", 1);
				}
				if (Settings.soundEnabled && Settings.originalWin-Settings.win != 0 && Settings.soundEnabled) Assets.pay2.play();

				Settings.state = 44;
			}
			updateElse(touchEvents);
			break;

		case 44:

			if(Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
					int num = 1;

					if(Settings.originalWin - Settings.win > 1000) {
						num = 100;
					} else if(Settings.originalWin - Settings.win > 100) {
						num = 10;
					}
					Settings.win = Settings.addSettings(Settings.win, num);
					Settings.datasWildGame[1] = Settings.addSettings(Settings.datasWildGame[1], num);

			}

			if(Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
				dispwin.init();
				Assets.pay2.stop();

				if(Settings.ctFreeGame <= 0) {
					Settings.state = 45;
					if(Settings.win/Settings.bet > 5) {
							dispwin.set("WIN",1);
					}
					waittm = 400;
				} else {
					Settings.state = 41;
					waittm = 200;
				}

				Settings.save(game.getFileIO(),game.getContext());
			}
				updateElse(touchEvents);
				break;

			case 45:

				if(waittm < 0) {

					Assets.bgm7.stop();
					if (Settings.soundEnabled) Assets.bgm2.play();

					paidadd = 1;

					if(Settings.win != 0
							&& Settings.win > Settings.paid) {

						if(Settings.win-Settings.paid > 1000) {
							paidadd = 100;
						} else if(Settings.win-Settings.paid > 100) {
							paidadd = 10;
						}

						Settings.credit = Settings.addSettings(Settings.credit, paidadd);
						Settings.paid = Settings.addSettings(Settings.paid, paidadd);
						coinshowertm++;
						if(Settings.win/Settings.bet > 5) {
							if(coinshowertm % 4 == 0) {
								for(int i=0 ; i<100 ; i++) {
									if(!dcoin[i].isFlying()) {
										dcoin[i].flying(false);
										break;
									}
								}
							}
						}
						if (Settings.soundEnabled) Assets.pay.play(0.1f);
					}

					if(Settings.win != 0
							&& Settings.win > Settings.paid) {
						updateElse(touchEvents);
						break;
					}

					for(int i=0 ; i<100 ; i++) {
						if(dcoin[i].isFlying()) {
							return;
						}
					}
					Settings.state = 46;
					waittm = 400;
				}
				updateElse(touchEvents);
				break;

				case 46:

					if(waittm < 0 && !newsymbol.isDisping()) {
						Settings.state = 0;
						Settings.splash.set();
						LoadAsset();
						Assets.bgm2.stop();
						Assets.bgm5.stop();
						Assets.bgm6.stop();
						Assets.bgm7.stop();

						for(int i1=0 ; i1<6 ; i1++) {
							ctgametarot[i1].init();
						}

						for(int i1=0 ; i1<9 ; i1++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i1][ii].init();
						for(int i1=0 ; i1<9 ; i1++) Settings.reels.bigsymbol[i1].init();

						Settings.win = 0;
						Settings.paid = 0;
						Settings.originalWin = 0;
						autoFl = false;

						dispwin.init();
						bonuseffect.init();
						Settings.reels.reelClr();
						Settings.save(game.getFileIO(),game.getContext());
					} else {
						updateNewsymbolWait(touchEvents);
						break;
					}

					updateElse(touchEvents);
					break;

		/**ワイルドゲーム詳細ここまで*/

		case 50:
			// Entering the big bonus: the banner starts with ctSymbol, the symbols are reset, and
			// five free games are granted.
			dispwin.set(Settings.ctSymbol+"BIG BONUS WIN",1);

			for(int i=0 ; i<9 ; i++)Settings.reels.bigsymbol[i].init();
			for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].init();

			Settings.state = 51;
			Settings.ctFreeGame = 5;
			waittm = 200;

			updateElse(touchEvents);
			break;
		case 51:
			if(waittm < 0) {

				Settings.state = 52;

				// Big symbols still flying are restarted with flBonusKind before the reels spin.
				for(int i = 0 ; i<9; i++) {
					if(Settings.reels.bigsymbol[i].isFlying()) {
						Settings.reels.bigsymbol[i].reflying(Settings.flBonusKind);
					}
				}

				Settings.ctFreeGame--;
				// Unlike the scatter and wild rounds, the spins here use allStart rather than
				// freeStart.
				Settings.reels.allStart();
				Settings.originalWin = Settings.win;
				Settings.paid = 0;
				if (Settings.soundEnabled) Assets.start01.play(1.0f);

				waittm = 50+rand(100);

				for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].fadeout();

			}
			updateElse(touchEvents);
			break;

		case 52:

			if(Settings.reels.chkReelAllStop()) {
				waittm = 0;

				int dblwin = Settings.reels.hitCheck();
				Settings.originalWin += dblwin;
				Settings.state = 53;

			}

			if(waittm < 0) {
					if(Settings.reels.isRounding(0)) {
						Settings.reels.rControl(0);
						reelIntTime = 0;
						return;
					} else {
						for(int i=1 ; i<9 ; i++) {
							if(Settings.reels.isRounding(i) && Settings.reels.chkReelStop(i-1)) {
								Settings.reels.rControl(i);
								reelIntTime = 0;
								return;
							}
						}
					}

				}
				updateStopWait(touchEvents);

				break;
		case 53:

			if(waittm < 0) {
				if (Settings.originalWin-Settings.win > 0) {
					dispwin.set("win", 1);
				}
				if (Settings.soundEnabled && Settings.originalWin-Settings.win != 0 && Settings.soundEnabled) Assets.pay2.play();

				Settings.state = 54;
			}
		updateElse(touchEvents);
		break;

		case 54:

			if(Settings.originalWin != 0 && Settings.originalWin > Settings.win) {
					int num = 1;

					if(Settings.originalWin - Settings.win > 1000) {
						num = 100;
					} else if(Settings.originalWin - Settings.win > 100) {
						num = 10;
					}
					Settings.win = Settings.addSettings(Settings.win, num);
					Settings.datasFreeGame[1] = Settings.addSettings(Settings.datasFreeGame[1], num);

			}

			if(Settings.originalWin == 0 || Settings.originalWin <= Settings.win) {
				dispwin.init();
				Assets.pay2.stop();

				if(Settings.ctFreeGame <= 0) {
					Settings.state = 55;
					if(Settings.win/Settings.bet > 5) {
							dispwin.set("WIN",1);
					}
					waittm = 400;
				} else {
					Settings.state = 51;
					waittm = 200;
				}

				Settings.save(game.getFileIO(),game.getContext());
			}
			updateElse(touchEvents);
			break;


		case 55:

			if(waittm < 0) {

				if (Settings.soundEnabled) Assets.bgm2.play();

				paidadd = 1;

				if(Settings.win != 0
						&& Settings.win > Settings.paid) {

					if(Settings.win-Settings.paid > 1000) {
						paidadd = 100;
					} else if(Settings.win-Settings.paid > 100) {
						paidadd = 10;
					}

					Settings.credit = Settings.addSettings(Settings.credit, paidadd);
					Settings.paid = Settings.addSettings(Settings.paid, paidadd);
					coinshowertm++;
					if(Settings.win/Settings.bet > 5) {
						if(coinshowertm % 4 == 0) {
							for(int i=0 ; i<100 ; i++) {
								if(!dcoin[i].isFlying()) {
									dcoin[i].flying(false);
									break;
								}
							}
						}
					}
					if (Settings.soundEnabled) Assets.pay.play(0.1f);
				}

				if(Settings.win != 0
						&& Settings.win > Settings.paid) {
					updateElse(touchEvents);
					break;
				}

				for(int i=0 ; i<100 ; i++) {
					if(dcoin[i].isFlying()) {
						return;
					}
				}
				Settings.state = 56;
				waittm = 400;
			}
			updateElse(touchEvents);
			break;

			case 56:

				// Big-bonus cleanup also ends the chance-game sequence by zeroing ctChanceGame.
				if(waittm < 0 && !newsymbol.isDisping()) {
						Settings.state = 0;
						Settings.splash.set();
						Settings.ctChanceGame = 0;
						LoadAsset();
						Assets.bgm2.stop();
						Assets.bgm5.stop();
						Assets.bgm6.stop();
						Assets.bgm7.stop();

					for(int i1=0 ; i1<6 ; i1++) {
						ctgametarot[i1].init();
					}

					for(int i1=0 ; i1<9 ; i1++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i1][ii].init();
					for(int i1=0 ; i1<9 ; i1++) Settings.reels.bigsymbol[i1].init();

					Settings.win = 0;
					Settings.paid = 0;
					Settings.originalWin = 0;
					autoFl = false;

						dispwin.init();
						bonuseffect.init();
						Settings.reels.reelClr();
						Settings.save(game.getFileIO(),game.getContext());
				} else {
					updateNewsymbolWait(touchEvents);
					break;
				}

				updateElse(touchEvents);
				break;

	/**BigBonus詳細ここまで*/

		case 99:
			// Moves the collected win into credit with the same 100/10/1 steps. Non-wild payouts
			// are also added to datasNormal[4]. Once everything is paid, the win figures are
			// cleared and state 100 follows after 20 steps.
			if(Settings.win != 0 && Settings.win > Settings.paid) {
				int num = 1;

				if(Settings.win - Settings.paid > 1000) {
					num = 100;
				} else if(Settings.win - Settings.paid > 100) {
					num = 10;
				}
				Settings.credit = Settings.addSettings(Settings.credit, num);
				Settings.paid = Settings.addSettings(Settings.paid, num);
				if (!Settings.reels.chkWildHit()) Settings.datasNormal[4]	= Settings.addSettings(Settings.datasNormal[4], num);
				if(Settings.soundEnabled) Assets.pay.play(0.1f);
			}
			if(Settings.win == 0 || Settings.win <= Settings.paid) {
				Settings.state = 100;
				Settings.win = 0;
				Settings.paid = 0;
				Settings.originalWin = 0;

				dispwin.init();
				bonuseffect.init();
				Settings.reels.reelClr();

				waittm = 20;
			}
			updateElse(touchEvents);
			break;

		case 100:

		// Runs once the wait and the big-win display have ended. A non-wild R7 hit opens the
		// scatter round and a non-wild WG7 hit the wild round; anything else returns to state 0,
		// closing a jackpot and counting down any chance game.
		if (waittm < 0 && !bigwin.isdisping()) {
			Assets.pay1.stop();
			Assets.pay2.stop();
			Assets.bgm1.stop();
			Assets.bgm3.stop();

			if(!Settings.reels.chkWildHit() && Settings.reels.chkR7Hit() != 0) {
				Settings.state = 30;
				Settings.flBonusKind = Settings.reels.chkScatterHit();
				Settings.ctSymbol = Settings.reels.getCtScatterHit();
				Settings.datasScatterGame[0] = Settings.addSettings(Settings.datasScatterGame[0], 1);
				LoadAsset();
				Settings.splash.set();

			} else if (!Settings.reels.chkWildHit() && Settings.reels.chkWG7Hit() != 0) {
				Settings.state = 40;
				Settings.flBonusKind = 0x501;
				Settings.ctSymbol = 3;
				Settings.datasWildGame[0] = Settings.addSettings(Settings.datasWildGame[0], 1);
				// The bell count stored by state 3 becomes the wild round's games plus one and is
				// then cleared.
				Settings.ctFreeGame = Settings.nextCtFreegame+1;
				Settings.nextCtFreegame = 0;
				LoadAsset();
				Settings.splash.set();

			} else {
				Settings.state = 0;
				if(Settings.reels.chkWildHit()) {
					Settings.jpct.hitend();
				}


				// Only when the last chance game runs out are the music stopped and the background
				// reloaded.
				if(Settings.ctChanceGame != 0) {

					Settings.ctChanceGame--;
					if(Settings.ctChanceGame == 0) {
						if (Settings.soundEnabled) Assets.bgm5.stop();
						LoadAsset();
						Settings.splash.set();
					}
				}
			}


				if(Settings.bet != Settings._BET_MIN) {
					betInit = true;
				}

				// Post-spin idle wait before the next game: 40 steps, or 60 under autoplay, which
				// state 0 must see expire.
				waittm = 40;
				if(autoFl) {
					waittm = 60;
				}

				Settings.save(game.getFileIO(),game.getContext());
			}
			updateElse(touchEvents);
			break;
		}

	}

	/**
	 * Loads the background for the current state group. Each branch disposes the old pixmap before
	 * loading, so only one background is held; every branch loads the same file.
	 */
	private void LoadAsset() {

		Graphics g = game.getGraphics();

		switch(Settings.state) {

		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
			if (Assets.bg != null) Assets.bg.dispose();
			Assets.bg = g.newPixmap("lion.png", PixmapFormat.RGB565);

			break;

		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
			if (Assets.bg != null) Assets.bg.dispose();
			Assets.bg = g.newPixmap("lion.png", PixmapFormat.RGB565);

			break;

		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
			if (Assets.bg != null) Assets.bg.dispose();
			Assets.bg = g.newPixmap("lion.png", PixmapFormat.RGB565);

			break;

		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
			if (Assets.bg != null) Assets.bg.dispose();
			Assets.bg = g.newPixmap("lion.png", PixmapFormat.RGB565);

			break;


		default:
			if (Assets.bg != null) Assets.bg.dispose();
			Assets.bg = g.newPixmap("lion.png", PixmapFormat.RGB565);

			break;

		}

	}

	public void dispextra() {
		Graphics g = game.getGraphics();


	}



	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// Double-up and collect states draw the card table. While waiting for a choice, the two
		// buttons blink every 400 ms (lampMusk % 8 below 4). The stake and the try count are drawn
		// right-aligned in 8 places.
		if(Settings.state == 99
			|| Settings.state == 10
			|| Settings.state == 11
			|| Settings.state == 12
			|| Settings.state == 13
			|| Settings.state == 14
			|| Settings.state == 15
		) {

			g.drawPixmap(Assets.bg, -88, 0,0,0,1136,960,1136,960);

			g.drawPixmap(Assets.basedouble,57,4,0,0,846,440,846,440);

			if(Settings.state == 11) {
				if(lampMusk%8<4) {
					g.drawPixmap(Assets.basedouble,700,344,243,442,87,70);
					g.drawPixmap(Assets.basedouble,796,344,330,442,87,70);
				}
			}
			drawNumber(g, num2str(Settings.originalWin,8), 522, 366);
			drawNumber(g, num2str(Settings.doubleTry,8), 164, 366);

			Settings.reels.doubleselectobj.draw(g);

		} else if(Settings.state == 30
			|| Settings.state == 31
			|| Settings.state == 32
			|| Settings.state == 33
		) {
			for(int i=0 ; i<6 ; i++) {
				ctgametarot[i].draw(g, i);
			}

		} else if (Settings.state == 50
				|| Settings.state == 51
				|| Settings.state == 52
				|| Settings.state == 53
				|| Settings.state == 54
				|| Settings.state == 55
				|| Settings.state == 56
		) {
			g.drawPixmap(Assets.bg, -88, 0,0,0,1136,960,1136,960);
			for(int i=0 ; i<9 ; i++) {
				Settings.reels.draw(g, i,lampMusk);
			}
			dispHitlineKAGE(g);
			dispHitline(g);
			for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].draw(g, i, ii);
			for(int i=0 ; i<9 ; i++) Settings.reels.bigsymbol[i].draw(g, i);

			// Free-round layout: reels, hit lines, symbols, the remaining-game counter and a logo
			// that shows on even ticks.
			g.drawPixmap(Assets.reelcover, 13, 164, 142, 50, 190, 72);
			drawNumber(g, num2str(Settings.ctFreeGame,3), 136, 206);
			if(lampMusk%2 == 0) g.drawPixmap(Assets.rogo, 7, 22, 0, 0, 920, 30);

			// The reel cover cycles through ten frames in a 5 by 2 sheet. lampMusk % 10 picks the
			// frame, % 5 the column (174 wide) and / 5 the row (236 high, from y 287). For
			// example, lampMusk 17 gives frame 7, at x 348 and y 523.
			g.drawPixmap(Assets.reelcover, 237, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
			g.drawPixmap(Assets.reelcover, 393, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
			g.drawPixmap(Assets.reelcover, 549, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);

		} else if (Settings.state == 25
				|| Settings.state == 23
				|| Settings.state == 20
				|| Settings.state == 21
				|| Settings.state == 22
				|| Settings.state == 24
		) {
			// ボーナスゲーム中はここでは何も描画しない

		} else if (Settings.state == 46
				|| Settings.state == 43
				|| Settings.state == 40
				|| Settings.state == 41
				|| Settings.state == 42
				|| Settings.state == 44
				|| Settings.state == 45
		) {
			g.drawPixmap(Assets.bg, -88, 0,0,0,1136,960,1136,960);
			for(int i=0 ; i<9 ; i++) {
				Settings.reels.draw(g, i,lampMusk);
			}
			dispHitlineKAGE(g);
			dispHitline(g);
			for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].draw(g, i, ii);
			for(int i=0 ; i<9 ; i++) Settings.reels.bigsymbol[i].draw(g, i);

			g.drawPixmap(Assets.reelcover, 13, 164, 142, 50, 190, 72);
			drawNumber(g, num2str(Settings.ctFreeGame,3), 136, 206);
			if(lampMusk%2 == 0) g.drawPixmap(Assets.rogo, 7, 22, 0, 0, 920, 30);

			g.drawPixmap(Assets.reelcover, 237, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
			g.drawPixmap(Assets.reelcover, 393, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
			g.drawPixmap(Assets.reelcover, 549, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);

		} else if (Settings.state == 39
				|| Settings.state == 36
				|| Settings.state == 30
				|| Settings.state == 31
				|| Settings.state == 32
				|| Settings.state == 33
				|| Settings.state == 34
				|| Settings.state == 35
				|| Settings.state == 37
				|| Settings.state == 38
		) {
			// This branch draws the background with the short drawPixmap form, without the
			// source-size arguments used by the other branches.
			g.drawPixmap(Assets.bg, -88, 0);
			for(int i=0 ; i<9 ; i++) {
				Settings.reels.draw(g, i,lampMusk);
			}
			dispHitlineKAGE(g);
			dispHitline(g);
			for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].draw(g, i, ii);
			for(int i=0 ; i<9 ; i++) Settings.reels.bigsymbol[i].draw(g, i);

			g.drawPixmap(Assets.reelcover, 13, 164, 142, 50, 190, 72);
			drawNumber(g, num2str(Settings.ctFreeGame,3), 136, 206);
			if(lampMusk%2 == 0) g.drawPixmap(Assets.rogo, 7, 22, 0, 0, 920, 30);

			g.drawPixmap(Assets.reelcover, 237, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
			g.drawPixmap(Assets.reelcover, 393, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
			g.drawPixmap(Assets.reelcover, 549, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);

		} else {

			g.drawPixmap(Assets.bg, -88, 0,0,0,1136,960,1136,960);

			for(int i=0 ; i<9 ; i++) {
				Settings.reels.draw(g, i,lampMusk);
			}
			dispHitlineKAGE(g);
			dispHitline(g);
			for(int i=0 ; i<9 ; i++) for(int ii=0 ; ii<4 ; ii++) Settings.reels.smallsymbol[i][ii].draw(g, i, ii);

		}

		if(tenpai) {
			g.drawPixmap(Assets.reelcover, 549, 50, lampMusk%10%5*174+0, lampMusk%10/5*236+287, 174, 236);
		}

		// Overlays shared by every state: the bottom bar in the idle states, the auto lamp, the
		// bet button and the blinking spin button.
		if(Settings.state == 1 || Settings.state == 0)
			if(!newsymbol.isDisping())
				g.drawPixmap(Assets.reelcover, 13, 564, 0, 200, 615, 66);

		if(autoFl)
			g.drawPixmap(Assets.reelcover, 628, 564, 615, 200, 105, 66);


		// The bet button lights when bet changes are allowed and a press would do something:
		// either a reset to the minimum is armed, or credit plus win covers one more step and the
		// bet is below the maximum.
		if((Settings.state == 1 || Settings.state == 0) && !newsymbol.isDisping()
				&& Settings.ctChanceGame == 0
				&&((betInit && Settings.bet > Settings._BET_MIN)
						|| Settings.credit+Settings.win>=Settings.bet+Settings._BET_MIN && Settings.bet<Settings._BET_MAX)
		)
			g.drawPixmap(Assets.reelcover, 733, 564, 720, 200, 95, 66);

		if(lampMusk % 8 < 4
				&& Settings.state == 1)
			g.drawPixmap(Assets.reelcover, 828, 564, 815, 200, 145, 66);

		Settings.jpct.draw(g);

		drawNumber(g, num2str(Settings.credit,8), 154, 530);
		drawNumber(g, num2str(Settings.bet,3), 380, 530);

		// Shows the part of the win not yet moved into credit.
		drawNumberBig(g, num2str(Settings.win-Settings.paid, 8), 750, 536);

		// The pending bell count blinks: shown for 8 ticks, hidden for 8.
		if(lampMusk / 8 % 2 == 0) {
			drawNumber(g, num2str(Settings.nextCtFreegame,3), 130, 254);
		}

		for(int i=0 ; i<100 ; i++) dcoin[i].draw(g);

		newsymbol.draw(g);
		bigwin.draw(g);

		Settings.splash.draw(g);

		}

	public void dispHitline(Graphics g) {

		for(int i=0 ; i<3 ; i++) {
			g.drawLine(lineZahyo[i][0], lineZahyo[i][1], lineZahyo[i][2], lineZahyo[i][3], Color.argb(128, 0, 0, 0), 3);
		}

		if(Settings.win+Settings.originalWin != 0) {
			if(Settings.reels.linenum == 0) return;
			// The pointer wraps once it reaches linenum, so the highlight cycles through the
			// winning lines on the 300 ms step.
			if(hitlinedisp_pt >= Settings.reels.linenum) hitlinedisp_pt = 0;
			int w = 0;
			for(int ii=0 ; w<3 ; w++) {
				if(((Settings.reels.line[w][2] | Settings.reels.line[w][3] | Settings.reels.line[w][4]) & 0xffff0) != 0) {
					if(ii >= hitlinedisp_pt) {
						break;
					}
					ii++;
				}
			}
			g.drawLine(lineZahyo[w][0], lineZahyo[w][1], lineZahyo[w][2], lineZahyo[w][3], tbl_color[w]);


      }

    }

    /**
     * Same line selection as dispHitline but tested with the mask 0xfff0, drawn as a faint grey
     * line under the highlight.
     */
    public void dispHitlineKAGE(Graphics g) {

    	if(Settings.win+Settings.originalWin != 0) {
    		if(Settings.reels.linenum == 0) return;
    		if(hitlinedisp_pt >= Settings.reels.linenum) hitlinedisp_pt = 0;
			int w = 0;
			for(int ii=0 ; w<3 ; w++) {
				if(((Settings.reels.line[w][2] | Settings.reels.line[w][3] | Settings.reels.line[w][4]) & 0xfff0) != 0) {
					if(ii >= hitlinedisp_pt) {
						break;
					}
					ii++;
				}
			}

			g.drawLine(lineZahyo[w][0], lineZahyo[w][1], lineZahyo[w][2], lineZahyo[w][3], Color.argb(32, 64, 64, 64));


      }

    }

	/**
	 * Draws each digit from the reelcover atlas at x 143 + 14 × digit, y 30, 15 by 21, advancing
	 * 16 pixels; spaces leave a gap. For example, '7' is taken from x 241.
	 */
	public void drawNumber(Graphics g, String str, int x, int y) {
		int len = str.length();

		for (int i = 0; i < len; i++) {
			char character = str.charAt(i);

			if (character != ' ') {
				character -= '0';
				g.drawPixmap(Assets.reelcover, x, y, character * 14
						+ 143, 30, 15, 21, 15, 21);
			}

			x += 16;
		}
	}

	/**
	 * The large digit set: x 143 + 19 × digit, y 0, 20 by 31, advancing 21 pixels. For example,
	 * '7' comes from x 276.
	 */
	public void drawNumberBig(Graphics g, String str, int x, int y) {
		int len = str.length();

		for (int i = 0; i < len; i++) {
			char character = str.charAt(i);

			if (character != ' ') {
				character -= '0';
				g.drawPixmap(Assets.reelcover, x, y, character * 19
						+ 143, 0, 20, 31, 20, 31);
			}

			x += 21;
		}
	}


	/**
	 * Left-pads with spaces to keta characters so the numbers right-align. Longer values are not
	 * cut, so 42 in 8 places becomes six spaces then "42".
	 */
	public String num2str(int num, int keta) {
		String str = "" + num;

		while(str.length() < keta) {
			str = " "+str;
		}

		return str;
	}

	/**
	 * The unsigned shift clears the sign bit, so the remainder lies in 0 to max-1. For example,
	 * rand(150) gives 0 to 149. max must be positive.
	 */
	private static int rand(int max) {
		return (rand.nextInt() >>> 1) % max;
	}


	/**
	 * The first press after betInit is armed only drops the bet to the minimum. Otherwise each
	 * press adds _BET_MIN when credit plus win covers the higher bet, and a bet past _BET_MAX
	 * wraps to the minimum. For example, with minimum 10 and maximum 50, a bet of 50 becomes 60
	 * and then wraps to 10.
	 */
	private void addBet() {
		if(betInit) {
			betInit = false;
			if(Settings.bet != Settings._BET_MIN) {
				Settings.bet = Settings._BET_MIN;
				if(Settings.soundEnabled) Assets.se01.play(1.0f);
			}
		} else {

			if(Settings.credit+Settings.win>=Settings.bet+Settings._BET_MIN) {
				Settings.bet = Settings.addSettings(Settings.bet, Settings._BET_MIN);

				if(Settings.soundEnabled) Assets.se01.play(1.0f);
			}

		}

		if(Settings.bet<Settings._BET_MIN) Settings.bet = Settings._BET_MIN;
		if(Settings.bet>Settings._BET_MAX) Settings.bet = Settings._BET_MIN;
	}

	/**
	 * Stops every music track and both payout loops so nothing plays while the screen is paused.
	 */
	@Override
	public void pause() {

		Assets.bgm1.stop();
		Assets.bgm2.stop();
		Assets.bgm3.stop();
		Assets.bgm4.stop();
		Assets.bgm5.stop();
		Assets.bgm6.stop();
		Assets.bgm7.stop();
		Assets.pay1.stop();
		Assets.pay2.stop();

	}

	/**
	 * Restores what pause and a lost context drop: the background pixmap, the bet-reset flag, any
	 * flying symbol animations and the music for the state group. Free-round end states and
	 * big-bonus states 50 to 54 restart no music here.
	 */
	@Override
	public void resume() {
		Graphics g = game.getGraphics();
		Settings.splash.set();

		LoadAsset();

		if(Settings.bet != Settings._BET_MIN) {
			betInit = true;
		}
		for(int i = 0; i < 9; i++)
			for (int ii = 0; ii < 4; ii++) {
				if (Settings.reels.smallsymbol[i][ii].isFlying()) {
					Settings.reels.smallsymbol[i][ii].reflying(Settings.reels.smallsymbol[i][ii].type);
				}
			}
		for(int i = 0; i < 9; i++){
			if(Settings.reels.bigsymbol[i].isFlying())
				Settings.reels.bigsymbol[i].reflying(Settings.reels.bigsymbol[i].type);
		}
		switch (Settings.state) {
		case 30:	case 31:	case 32:	case 33:	case 34:	case 35:	case 36:	case 37:
			if (Settings.soundEnabled) Assets.bgm6.play();
			break;
		case 40:	case 41:	case 42:	case 43:	case 44:
			if (Settings.soundEnabled) Assets.bgm7.play();
			break;
		case 20:	case 21:	case 22:	case 23:
			if (Settings.soundEnabled) Assets.bgm5.play();
			break;
		case 24:	case 25:
			if (Settings.soundEnabled) Assets.bgm2.play();
			break;
		case 50:	case 51:	case 52:	case 53:	case 54:
			break;
		case 10:	case 11:	case 12:	case 13:	case 14:	case 15:
			if (Settings.soundEnabled) Assets.bgm3.play();
			break;
		default:
			// Outside special rounds, bgm5 resumes only during a chance game.
			if(Settings.ctChanceGame != 0 ) {
				if (Settings.soundEnabled) Assets.bgm5.play();
			}
			break;
		}

	}

	/**
	 * Stops the same tracks as pause when the screen is discarded.
	 */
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

	}

	/***************************Field***************************/

	int lampMusk = 0;
	/**
	 * autoFl repeats spins from state 1 without touches; betInit arms the next bet press to drop
	 * back to the minimum.
	 */
	boolean	autoFl = false, betInit = false;

	/**
	 * Zeroed whenever a reel is stopped in states 12, 35, 42 and 52.
	 */
	int reelIntTime = 0;
	int hitlinedisp_pt = 0;

	int hitpoint;

	int stage = 0;

	/**
	 * Pool of coin sprites. Showers use the first idle slot, and the payout states wait until none
	 * is flying.
	 */
	DispCoin[] dcoin = new DispCoin[100];
	DispWin dispwin = new DispWin();
	TarotCard[] tarotcard = new TarotCard[3];

	/**
	 * bonusstage counts card-bonus rounds dealt and steers the card layout in state 20. dokurohit,
	 * set when a type 0 card is picked, makes state 22 end the bonus.
	 */
	int bonusstage = 0, bonuscard = 0, dokurohit = 0;

	CtGameTarot[] ctgametarot = new CtGameTarot[6];

	/**
	 * coinshowertm is a step counter used only to space coin launches every 2nd or 4th count-up
	 * step.
	 */
	int chk = 0,coinshowertm = 0;

	BonusEffect bonuseffect = new BonusEffect();
	NewSymbol newsymbol = new NewSymbol();

	Genie genie = new Genie();
	Pot pot = new Pot();

	DispLastgame displatsgame = new DispLastgame();

	int ZW = 155;

	/**
	 * Start and end points of the three hit lines: two halves at y 400 and one line at y 170. The
	 * index matches the row of Settings.reels.line being tested.
	 */
	private int [][] lineZahyo = {
			   { 14, 400, 464, 400 },	{ 496, 400, 946, 400 },
			   { 254, 170, 707, 170 }
	};

	/**
	 * Half-transparent highlight colour per hit line, indexed like lineZahyo.
	 */
	private int [] tbl_color = {Color.argb(128, 212, 212, 100),Color.argb(128, 212, 100, 212),Color.argb(128, 100, 212, 212)};

	/**
	 * reelchgno and bghighlight are reset at each spin start; reelchgno is also cleared in state
	 * 2.
	 */
	int reelchgno = 0;
	boolean bghighlight = false;


}

/*
 * Holds the game's whole shared state as public static fields: game-state codes, bet and credit,
 * mission and bonus counters, statistics arrays, reel state and several helper objects. load
 * restores these fields from a comma-separated text file in app-private storage. It tries the
 * primary file first, then the backup. If neither is readable, it resets to defaults, randomizes
 * the reels and saves. save writes the same fields to both files and ends with an additive
 * checksum from calcSum, which loadsavedata recomputes and compares. Because save, loadsavedata
 * and calcSum walk the fields in one fixed order, a field added to one must be added to the others
 * at the same position.
 */
package dp.android.GoldenLion;

import android.content.Context;
import android.util.Log;

import dp.android.framework.FileIO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Never instantiated in the shown code; every member is static, so all screens read and write one
 * copy of this state.
 */
public class Settings {

	/**
	 * Game-state codes, grouped by tens: normal play 0 to 9, double-up 10 to 15, bonus 20 to 25,
	 * scatter 30 to 39, wild 40 to 46, free games 50 to 56, battle 60 to 67, chance 70 to 73, then
	 * 99 and 100. The state field holds one of these and is saved as a plain int.
	 */
	public final static int _GS_Gameover = 0;
	public final static int _GS_Ready = 1;
	public final static int _GS_Lottery = 2;
	public final static int _GS_Stopwait = 3;
	public final static int _GS_ReelReStopWait = 4;
	public final static int _GS_Hitdisp = 5;
	public final static int _GS_NormalWinadd = 6;
	public final static int _GS_NormalDoubleSelect = 7;
	public final static int _GS_NormalPayout = 8;
	public final static int _GS_NormalGameend = 9;

	public final static int _GS_DoubleInit = 10;
	public final static int _GS_DoubleLottery = 11;
	public final static int _GS_DoubleStopwait = 12;
	public final static int _GS_DoubleHitdisp = 13;
	public final static int _GS_DoubleWinadd = 14;
	public final static int _GS_DoubleEnd = 15;

	public final static int _GS_BonusGameInit = 20;
	public final static int _GS_BonusGameLottery = 21;
	public final static int _GS_BonusGameStopwait = 22;
	public final static int _GS_BonusGameHitdisp = 23;
	public final static int _GS_BonusGameWinadd = 24;
	public final static int _GS_BonusGameEnd = 25;

	public final static int _GS_ScatterGameInit = 30;
	public final static int _GS_ScatterGameInit1 = 31;
	public final static int _GS_ScatterGameInit2 = 32;
	public final static int _GS_ScatterGameInit3 = 33;
	public final static int _GS_ScatterGameLottery = 34;
	public final static int _GS_ScatterGameStopwait = 35;
	public final static int _GS_ScatterGameHitdisp = 36;
	public final static int _GS_ScatterGameWinadd = 37;
	public final static int _GS_ScatterGamePayout = 38;
	public final static int _GS_ScatterGameEnd = 39;

	public final static int _GS_WildGameInit = 40;
	public final static int _GS_WildGameLottery = 41;
	public final static int _GS_WildGameStopwait = 42;
	public final static int _GS_WildGameHitdisp = 43;
	public final static int _GS_WildGameWinadd = 44;
	public final static int _GS_WildGamePayout = 45;
	public final static int _GS_WildGameEnd = 46;

	public final static int _GS_FreeGameInit = 50;
	public final static int _GS_FreeGameLottery = 51;
	public final static int _GS_FreeGameStopwait = 52;
	public final static int _GS_FreeGameHitdisp = 53;
	public final static int _GS_FreeGameWinadd = 54;
	public final static int _GS_FreeGamePayout = 55;
	public final static int _GS_FreeGameEnd = 56;

	public final static int _GS_BattleGameInit = 60;
	public final static int _GS_BattleGameLottery = 61;
	public final static int _GS_BattleGameStopwait = 62;
	public final static int _GS_BattleGameHitdisp = 63;
	public final static int _GS_BattleGameWinadd = 64;
	public final static int _GS_BattleGameBattle = 65;
	public final static int _GS_BattleGamePayout = 66;
	public final static int _GS_BattleGameEnd = 67;

	public final static int _GS_ChanceGameInit = 70;
	public final static int _GS_ChanceGameInit1 = 71;
	public final static int _GS_ChanceGameInit2 = 72;
	public final static int _GS_ChanceGameInit3 = 73;

	public final static int _GS_Payout = 99;
	public final static int _GS_Gameend = 100;

	/**
	 * These limits are mutable statics, not constants. _NUM_MAX caps addSettings, so a clamped
	 * counter tops out at 99,999,999.
	 */
	public static int _BET_MIN = 300;
	public static int _BET_MAX = 900;
	public static int _NUM_DOUBLEMAX = 1000000;
	public static int _NUM_MAX = 100000000;

	// 승률용 데이터
	public static int[] datasNormal = { 0, 0, 0, 0, 0 };
	/**
	 * Each five-slot statistics array has index 1 read by the payout helpers below; datasNormal
	 * also has index 2 read there.
	 */
	public static int[] datasFreeGame = { 0, 0, 0, 0, 0 };
	public static int[] datasWildGame = { 0, 0, 0, 0, 0 };
	public static int[] datasScatterGame = { 0, 0, 0, 0, 0 };
	public static int[] datasBonusGame = { 0, 0, 0, 0, 0 };
	public static int[] datasBattleGame = { 0, 0, 0, 0, 0 };
	/**
	 * Has ten slots, but save, loadsavedata, calcSum and initDatas each loop over indices 0 to 8
	 * only.
	 */
	public static int[] datasDouble = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Three rows of 20 counters, written, read and summed row by row.
	 */
	public static int[][] datasLineYaku = {
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };
	public static int[] datasAllYaku = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[] datasAll7Yaku = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[][] datasExtraYaku = {
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };

	// 내데이터(7빙고)
	public static int mydatas7bingo = 0;
	/**
	 * Nine entries, persisted right after mydatas7bingo.
	 */
	public static int[] mydatas7bingoPos = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * The single reel model shared by the game. Save persists several of its parts: reel positions
	 * and steps for 9 reels, samepos[0..7], and the flying flag and type of bigsymbol[i] and of
	 * smallsymbol[i][0..3]. loadsavedata writes straight into this same instance.
	 */
	public static Reels9JkDouble reels = new Reels9JkDouble();

	// 임무관련
	public static int selectGirl = 0;
	public static int ctMissionGame = 0;
	public static int ctMissionRround = 0;
	public static int numberMission = 0;
	public static int[] numberMissionClr = { 0, 0, 0 };
	public static int[] missions = { 0, 0, 0 };

	public static int rightNextMissionClear = 0;
	public static int rightNextGame777 = 0;

	// bonus관련
	public static int ctBar = 0;
	public static int ctChanceGame = 0;

	/**
	 * Kept as long and written in full by save, but calcSum adds them only after an (int) cast,
	 * which keeps the low 32 bits.
	 */
	public static long nextservicetime = 0;
	public static long nextservicetime1 = 0;
	public static long nextservicetime2 = 0;
	public static long nextservicetime3 = 0;

	private final static int CREDIT_ADD_INTERVAL = 1000 * 40;
	public static boolean soundEnabled = true;
	/**
	 * These starting values are the same ones initDatas restores: state _GS_Gameover, bet 300,
	 * credit 20000, ctFreeGameOdds 1, and the rest 0.
	 */
	public static int state = _GS_Gameover;
	public static int bet = 300;
	public static int credit = 20000;
	public static int ctFreeGame = 0;
	public static int ctFreeGameOdds = 1;
	public static int freeWin = 0;
	public static int win = 0;
	public static int paid = 0;
	public static int doubleTry = 0;
	public static int originalWin = 0;
	public static float averageDeltaTime = 0;

	public static int level = 0;
	public static int feel = 0;
	public static int exist = 0;
	public static int costume = 0;
	public static int[] level_credit = { 0, 0, 0 };
	public static int[] feel_ct = { 0, 0, 0 };
	public static int[] coin_ct = { 0, 0, 0 };

	public static int ctSymbol = 0;

	public static int flBonusKind = 0;

	/**
	 * Helper objects created once when the class loads; none of their contents goes into the save
	 * file.
	 */
	public static Information info = new Information();
	public static Splash splash = new Splash();
	public static CreditHelpUp credithelpup = new CreditHelpUp();
	public static JackpotCounter jpct = new JackpotCounter();

	// 그리기용 전역변수
	public static float m_dispOffW = 0.0f;
	public static float m_dispOffH = 0.0f;
	public static float m_scaleX = 0.0f;
	public static float m_scaleY = 0.0f;
	public static int m_toDispScaleW = 0;
	public static int m_toDispScaleH = 0;

	public static int datasCenterJK = 0;
	
	
	public static int nextCtFreegame=0;	

	public static int ctBell = 0;
	public static int ctHitContinue = 0;
	/**
	 * Twenty entries persisted in order, followed by the nine posBell entries.
	 */
	public static int[] compHitPicture = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[] posBell = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static int mydataswinning7 = 0;
	public static int mydatassymbolcomplete = 0;
	public static int mydatasbellextend = 0;


	/**
	 * Builds pullcredit from datasNormal[2], datasDouble[8] and index 1 of the bonus, scatter,
	 * wild and free arrays. Builds outcredit as 55% of datasNormal[1] + datasDouble[7]. Returns
	 * true only when outcredit exceeds pullcredit by more than 10000. Example: a base of 100000
	 * gives outcredit 55000; with pullcredit 40000 the gap is 15000, so the result is true.
	 */
	public static boolean isEnable777pull() {// 상대창출보다 크레딧이 10000 이상 차이나는지 여부로 평가
		int pullcredit = 0;
		pullcredit = Settings.datasNormal[2] + Settings.datasDouble[8]
				+ Settings.datasBonusGame[1] + Settings.datasScatterGame[1]
				+ Settings.datasWildGame[1] + Settings.datasFreeGame[1];
		int outcredit = 0;
		// The sum is added as int, then widened, so the multiplication by 55 runs in long. An int
		// product would overflow for a base above about 39,045,000 before the division.
		outcredit = (int) ((long) (Settings.datasNormal[1] + Settings.datasDouble[7]) * 55
				/ 100);
		if (outcredit - pullcredit > 10000)
			return true;
		else
			return false;
	}

	/**
	 * Uses the same pullcredit as isEnable777pull but takes 80% of the base and needs a gap above
	 * 300000. Example: a base of 1,000,000 gives 800,000; with pullcredit 450,000 the gap is
	 * 350,000, so the result is true.
	 */
	public static boolean isEnableJPpull() {// 상대창출보다 크레딧이 300000 이상 차이나는지 여부로 평가
		int pullcredit = 0;
		pullcredit = Settings.datasNormal[2] + Settings.datasDouble[8]
				+ Settings.datasBonusGame[1] + Settings.datasScatterGame[1]
				+ Settings.datasWildGame[1] + Settings.datasFreeGame[1];
		int outcredit = 0;
		// Widening to long before the multiplication by 80 keeps bases above about 26.8 million
		// from overflowing int.
		outcredit = (int) ((long) (Settings.datasNormal[1] + Settings.datasDouble[7]) * 80
				/ 100);
		if (outcredit - pullcredit > 300000)
			return true;
		else
			return false;
	}

	/**
	 * Returns the same pull total as a whole-number percentage of datasNormal[1] + datasDouble[7],
	 * truncated toward zero. Example: 45000 * 100 / 60000 gives 75.
	 */
	public static int getbeaseOut() {
		int beaseIn = 0;
		beaseIn = Settings.datasNormal[2] + Settings.datasDouble[8]
				+ Settings.datasBonusGame[1] + Settings.datasScatterGame[1]
				+ Settings.datasWildGame[1] + Settings.datasFreeGame[1];
		int beaseOut = 0;
		beaseOut = (Settings.datasNormal[1] + Settings.datasDouble[7]);
		// The multiplication by 100 is done in long, so a large beaseIn does not overflow before
		// the division.
		int rate = (int) ((long) beaseIn * 100 / beaseOut);
		return rate;
	}

	/**
	 * Returns c + add, clamped below _NUM_MAX. Callers must store the returned value, since the
	 * int argument is a copy. Example: 99,999,000 + 5,000 = 100,004,000, which becomes 99,999,999.
	 */
	public static int addSettings(int c, int add) {
		c += add;
		if (c >= _NUM_MAX)
			c = _NUM_MAX - 1;
		return c;
	}

	/**
	 * Returns c - dec with a floor of 0. Example: 200 - 300 becomes 0.
	 */
	public static int decSettings(int c, int dec) {
		c -= dec;
		if (c < 0)
			c = 0;
		return c;
	}

	/**
	 * Primary and backup file names in the app's private files directory; after a successful save
	 * both hold identical text.
	 */
	static String saveFileName1 = (".line8_9003");
	static String saveFileName2 = (".line8_9003_bk");

	/**
	 * Tries the primary file, then the backup, then defaults. The backup is tried whether the
	 * primary parse returns false on a checksum mismatch or throws on a missing file or bad field.
	 * The same happens if the backup fails either way: initDatas runs, then reels.randomPos, then
	 * save, which rewrites both files with the fresh state.
	 */
	public static void load(FileIO files, Context context) {

		try { // 먼저 로딩해 보고
			Log.v("\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\u01cd\ufffd", "1\ufffd\u0096\ufffd");
			// new String uses the platform default charset, matching the getBytes call that save
			// uses to write the file.
			if (Settings.loadsavedata(new String(Settings.file2data(context,
					saveFileName1))) == false) {
				try {
					Log.v("\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\u01cd\ufffd", "2\ufffd\u0096\ufffd");
					// 그래도 안 될 때
					if (Settings.loadsavedata(new String(Settings
							.file2data(context, saveFileName2))) == false) {
						// Reached when the backup parses fully but its checksum does not match the
						// recomputed sum.
						initDatas();
						reels.randomPos();
						Settings.save(files, context);
					}
				} catch (Exception e) {
					// Reached when the backup cannot be read or parsed, such as a missing file, a
					// non-numeric field or too few fields. An out-of-range index is a
					// RuntimeException, so this catch also receives it.
					initDatas();
					reels.randomPos();
					Settings.save(files, context);
				}
			}
		} catch (Exception e) { // 먼저 로딩해 보고
			// Reached when reading or parsing the primary file threw; the backup is then tried the
			// same way as after a checksum mismatch.
			try {
				Log.v("\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\u01cd\ufffd", "2\ufffd\u0096\ufffd");
				// 그래도 안 될 때
				if (Settings.loadsavedata(new String(Settings.file2data(
						context, saveFileName2))) == false) {
					initDatas();
					reels.randomPos();
					Settings.save(files, context);
				}
			} catch (Exception e2) {
				initDatas();
				reels.randomPos();
				Settings.save(files, context);
			}
		}
	}

	/**
	 * Splits the text on commas and reads fields by a running index idx, in exactly the order save
	 * writes them. Each parsed value is assigned to its field at once. So when this returns false
	 * or throws, the fields already read keep the file's values, and later fields keep their old
	 * ones. Any field after the checksum is ignored. In the layout shown, the checksum is the
	 * 387th field (index 386).
	 */
	private static boolean loadsavedata(String filedatas) {
		int idx = 0;
		String[] strValuesDatas = filedatas.split(",");
		// Boolean.parseBoolean never throws: only "true" (any case) gives true, and any other text
		// gives false.
		soundEnabled = Boolean.parseBoolean(strValuesDatas[idx]);
		idx++;
		averageDeltaTime = Float.parseFloat(strValuesDatas[idx]);
		idx++;
		state = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		bet = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		credit = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		originalWin = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		doubleTry = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		win = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		paid = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctFreeGame = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctFreeGameOdds = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		freeWin = Integer.parseInt(strValuesDatas[idx]);
		idx++;

		// 임무관련
		selectGirl = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctMissionGame = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctMissionRround = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		numberMission = Integer.parseInt(strValuesDatas[idx]);
		idx++;

		rightNextMissionClear = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		rightNextGame777 = Integer.parseInt(strValuesDatas[idx]);
		idx++;

		// bonus관련
		ctBar = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctChanceGame = Integer.parseInt(strValuesDatas[idx]);
		idx++;

		// Parsed as long, matching the Long.toString that save uses for these four values.
		nextservicetime = Long.parseLong(strValuesDatas[idx]);
		idx++;
		nextservicetime1 = Long.parseLong(strValuesDatas[idx]);
		idx++;
		nextservicetime2 = Long.parseLong(strValuesDatas[idx]);
		idx++;
		nextservicetime3 = Long.parseLong(strValuesDatas[idx]);
		idx++;

		level = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		feel = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		exist = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		costume = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctSymbol = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		flBonusKind = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		
		datasCenterJK=Integer.parseInt(strValuesDatas[idx]);
		idx++;
		
		nextCtFreegame=Integer.parseInt(strValuesDatas[idx]);
		idx++;

		ctBell = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		ctHitContinue = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		mydataswinning7 = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		mydatassymbolcomplete = Integer.parseInt(strValuesDatas[idx]);
		idx++;
		mydatasbellextend = Integer.parseInt(strValuesDatas[idx]);
		idx++;

		for (int i = 0; i < compHitPicture.length; i++) {
			compHitPicture[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < posBell.length; i++) {
			posBell[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < numberMissionClr.length; i++) {
			numberMissionClr[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < missions.length; i++) {
			missions[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < datasNormal.length; i++) {
			datasNormal[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < datasFreeGame.length; i++) {
			datasFreeGame[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < datasWildGame.length; i++) {
			datasWildGame[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < datasScatterGame.length; i++) {
			datasScatterGame[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < datasBonusGame.length; i++) {
			datasBonusGame[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < datasBattleGame.length; i++) {
			datasBattleGame[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		// Only nine of datasDouble's ten slots come from the file, matching the nine that save
		// writes.
		for (int i = 0; i < 9; i++) {
			datasDouble[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int j = 0; j < datasLineYaku.length; j++) {
			for (int i = 0; i < datasLineYaku[j].length; i++) {
				datasLineYaku[j][i] = Integer.parseInt(strValuesDatas[idx]);
				idx++;
			}
		}

		for (int i = 0; i < datasAllYaku.length; i++) {
			datasAllYaku[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < datasAll7Yaku.length; i++) {
			datasAll7Yaku[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int j = 0; j < datasExtraYaku.length; j++) {
			for (int i = 0; i < datasExtraYaku[j].length; i++) {
				datasExtraYaku[j][i] = Integer.parseInt(strValuesDatas[idx]);
				idx++;
			}
		}
		mydatas7bingo = Integer.parseInt(strValuesDatas[idx]);
		idx++;

		for (int i = 0; i < mydatas7bingoPos.length; i++) {
			mydatas7bingoPos[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		// The position of each of the 9 reels is stored before its step; save and calcSum use the
		// same order.
		for (int i = 0; i < 9; i++) {
			reels.flreel[i][reels._FR_POS] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < 9; i++) {
			reels.flreel[i][reels._FR_STEP] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < level_credit.length; i++) {
			level_credit[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < feel_ct.length; i++) {
			feel_ct[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < coin_ct.length; i++) {
			coin_ct[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		// samepos is read as 8 entries, not 9, matching save and calcSum.
		for (int i = 0; i < 8; i++) {
			reels.samepos[i] = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		// Each symbol group is stored as all nine flying flags followed by all nine types, with
		// the same layout for bigsymbol and for each smallsymbol layer 0 to 3.
		for (int i = 0; i < 9; i++) {
			reels.bigsymbol[i].flying = Boolean.parseBoolean(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < 9; i++) {
			// The type field is set directly here, while save reads it through getType() and
			// calcSum reads the field itself.
			reels.bigsymbol[i].type = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][0].flying = Boolean.parseBoolean(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][0].type = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][1].flying = Boolean.parseBoolean(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][1].type = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][2].flying = Boolean.parseBoolean(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][2].type = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}

		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][3].flying = Boolean.parseBoolean(strValuesDatas[idx]);
			idx++;
		}
		for (int i = 0; i < 9; i++) {
			reels.smallsymbol[i][3].type = Integer.parseInt(strValuesDatas[idx]);
			idx++;
		}
		// 합계값 체크
		int datasSum = Integer.parseInt(strValuesDatas[idx]);
		// The checksum must be recomputed after every field above is loaded, because calcSum reads
		// the live static fields.
		Log.v("load\ufffd\ufffdsum", "" + datasSum);
		// On a mismatch the fields keep the values just loaded; the caller decides whether to try
		// the backup or reset.
		if (datasSum != calcSum()) {
			Log.v("\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\u01cd\ufffd", "err");
			return false;

		}

		return true;
	}

	/**
	 * The checksum is computed from the current fields before the text is built, so it matches
	 * what loadsavedata will recompute from the same values. Each file write has its own catch, so
	 * a failed primary write still lets the backup be written.
	 */
	public static void save(FileIO files, Context context) {
		int sum = calcSum();

		Log.v("save\ufffd\ufffdsum", "" + sum);
		// Float.toString output can be parsed back by Float.parseFloat in loadsavedata.
		String filedatas = Boolean.toString(soundEnabled);
		filedatas += "," + Float.toString(averageDeltaTime);
		filedatas += "," + Integer.toString(state);
		filedatas += "," + Integer.toString(bet);
		filedatas += "," + Integer.toString(credit);
		filedatas += "," + Integer.toString(originalWin);
		filedatas += "," + Integer.toString(doubleTry);
		filedatas += "," + Integer.toString(win);
		filedatas += "," + Integer.toString(paid);
		filedatas += "," + Integer.toString(ctFreeGame);
		filedatas += "," + Integer.toString(ctFreeGameOdds);
		filedatas += "," + Integer.toString(freeWin);

		// 임무관련
		filedatas += "," + Integer.toString(selectGirl);
		filedatas += "," + Integer.toString(ctMissionGame);
		filedatas += "," + Integer.toString(ctMissionRround);
		filedatas += "," + Integer.toString(numberMission);

		filedatas += "," + Integer.toString(rightNextMissionClear);
		filedatas += "," + Integer.toString(rightNextGame777);

		// bonus관련
		filedatas += "," + Integer.toString(ctBar);
		filedatas += "," + Integer.toString(ctChanceGame);

		filedatas += "," + Long.toString(nextservicetime);
		filedatas += "," + Long.toString(nextservicetime1);
		filedatas += "," + Long.toString(nextservicetime2);
		filedatas += "," + Long.toString(nextservicetime3);

		filedatas += "," + Integer.toString(level);
		filedatas += "," + Integer.toString(feel);
		filedatas += "," + Integer.toString(exist);
		filedatas += "," + Integer.toString(costume);
		filedatas += "," + Integer.toString(ctSymbol);
		filedatas += "," + Integer.toString(flBonusKind);
		
		filedatas += "," + Integer.toString(datasCenterJK);
		
		filedatas += "," + Integer.toString(nextCtFreegame);


		filedatas += "," + Integer.toString(ctBell);
		filedatas += "," + Integer.toString(ctHitContinue);
		filedatas += "," + Integer.toString(mydataswinning7);
		filedatas += "," + Integer.toString(mydatassymbolcomplete);
		filedatas += "," + Integer.toString(mydatasbellextend);

		for (int i = 0; i < compHitPicture.length; i++)
			filedatas += "," + Integer.toString(compHitPicture[i]);
		for (int i = 0; i < posBell.length; i++)
			filedatas += "," + Integer.toString(posBell[i]);

		for (int i = 0; i < numberMissionClr.length; i++)
			filedatas += "," + Integer.toString(numberMissionClr[i]);
		for (int i = 0; i < missions.length; i++)
			filedatas += "," + Integer.toString(missions[i]);

		for (int i = 0; i < datasNormal.length; i++)
			filedatas += "," + Integer.toString(datasNormal[i]);
		for (int i = 0; i < datasFreeGame.length; i++)
			filedatas += "," + Integer.toString(datasFreeGame[i]);
		for (int i = 0; i < datasWildGame.length; i++)
			filedatas += "," + Integer.toString(datasWildGame[i]);
		for (int i = 0; i < datasScatterGame.length; i++)
			filedatas += "," + Integer.toString(datasScatterGame[i]);
		for (int i = 0; i < datasBonusGame.length; i++)
			filedatas += "," + Integer.toString(datasBonusGame[i]);
		for (int i = 0; i < datasBattleGame.length; i++)
			filedatas += "," + Integer.toString(datasBattleGame[i]);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(datasDouble[i]);
		for (int j = 0; j < datasLineYaku.length; j++) {
			for (int i = 0; i < datasLineYaku[j].length; i++) {
				filedatas += "," + Integer.toString(datasLineYaku[j][i]);
			}
		}
		for (int i = 0; i < datasAllYaku.length; i++)
			filedatas += "," + Integer.toString(datasAllYaku[i]);
		for (int i = 0; i < datasAll7Yaku.length; i++)
			filedatas += "," + Integer.toString(datasAll7Yaku[i]);
		for (int j = 0; j < datasExtraYaku.length; j++) {
			for (int i = 0; i < datasExtraYaku[j].length; i++) {
				filedatas += "," + Integer.toString(datasExtraYaku[j][i]);
			}
		}
		filedatas += "," + Integer.toString(mydatas7bingo);

		for (int i = 0; i < mydatas7bingoPos.length; i++)
			filedatas += "," + Integer.toString(mydatas7bingoPos[i]);

		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.flreel[i][reels._FR_POS]);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.flreel[i][reels._FR_STEP]);

		for (int i = 0; i < level_credit.length; i++)
			filedatas += "," + Integer.toString(level_credit[i]);
		for (int i = 0; i < feel_ct.length; i++)
			filedatas += "," + Integer.toString(feel_ct[i]);
		for (int i = 0; i < coin_ct.length; i++)
			filedatas += "," + Integer.toString(coin_ct[i]);

		for (int i = 0; i < 8; i++)
			filedatas += "," + Integer.toString(reels.samepos[i]);

		for (int i = 0; i < 9; i++)
			filedatas += "," + Boolean.toString(reels.bigsymbol[i].flying);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.bigsymbol[i].getType());

		for (int i = 0; i < 9; i++)
			filedatas += "," + Boolean.toString(reels.smallsymbol[i][0].flying);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.smallsymbol[i][0].getType());

		for (int i = 0; i < 9; i++)
			filedatas += "," + Boolean.toString(reels.smallsymbol[i][1].flying);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.smallsymbol[i][1].getType());

		for (int i = 0; i < 9; i++)
			filedatas += "," + Boolean.toString(reels.smallsymbol[i][2].flying);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.smallsymbol[i][2].getType());

		for (int i = 0; i < 9; i++)
			filedatas += "," + Boolean.toString(reels.smallsymbol[i][3].flying);
		for (int i = 0; i < 9; i++)
			filedatas += "," + Integer.toString(reels.smallsymbol[i][3].getType());

		// 합계값 체크
		filedatas += "," + Integer.toString(sum);

		try {
			// The text is encoded with the platform default charset, the same one load uses to
			// decode it.
			Settings.data2file(context, filedatas.getBytes(), saveFileName1);
			Log.v("\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "1\ufffd\u0096\ufffd");
		} catch (Exception e) {
			Log.v("error", "\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
		try {
			Settings.data2file(context, filedatas.getBytes(), saveFileName2);
			Log.v("\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "2\ufffd\u0096\ufffd");
		} catch (Exception e) {
			Log.v("error", "\ufffdt\ufffd@\ufffdC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
	}

	/**
	 * Adds every numeric field in the save order using plain int arithmetic. Overflow wraps, but
	 * save and load wrap the same way, so the comparison still holds. averageDeltaTime is
	 * truncated toward zero, so 16.7 and 16.2 both add 16. The boolean fields are not part of the
	 * sum.
	 */
	private static int calcSum() {
		int sum = 0;
		sum = (int) averageDeltaTime + sum + state + bet + credit + originalWin + doubleTry + win + paid + ctFreeGame
				+ ctFreeGameOdds + freeWin +

				// 임무관련
				selectGirl + ctMissionGame + ctMissionRround + numberMission +

				rightNextMissionClear + rightNextGame777 +

				ctBar + ctChanceGame +

				(int) nextservicetime + (int) nextservicetime1 + (int) nextservicetime2 +

				level + feel + exist + costume + ctSymbol + flBonusKind + datasCenterJK+nextCtFreegame +

				ctBell + ctHitContinue + mydataswinning7 + mydatassymbolcomplete + mydatasbellextend;
		// The arrays are summed in the same sequence that save writes them.
		for (int i = 0; i < compHitPicture.length; i++) {
			sum += compHitPicture[i];
		}
		for (int i = 0; i < posBell.length; i++) {
			sum += posBell[i];
		}
		for (int i = 0; i < numberMissionClr.length; i++) {
			sum += numberMissionClr[i];
		}
		for (int i = 0; i < missions.length; i++) {
			sum += missions[i];
		}

		for (int i = 0; i < datasNormal.length; i++)
			sum += datasNormal[i];
		for (int i = 0; i < datasFreeGame.length; i++)
			sum += datasFreeGame[i];
		for (int i = 0; i < datasWildGame.length; i++)
			sum += datasWildGame[i];
		for (int i = 0; i < datasScatterGame.length; i++)
			sum += datasScatterGame[i];
		for (int i = 0; i < datasBonusGame.length; i++)
			sum += datasBonusGame[i];
		for (int i = 0; i < datasBattleGame.length; i++)
			sum += datasBattleGame[i];
		for (int i = 0; i < 9; i++)
			sum += datasDouble[i];
		for (int j = 0; j < datasLineYaku.length; j++) {
			for (int i = 0; i < datasLineYaku[j].length; i++) {
				sum += datasLineYaku[j][i];
			}
		}
		for (int i = 0; i < datasAllYaku.length; i++)
			sum += datasAllYaku[i];
		for (int i = 0; i < datasAll7Yaku.length; i++)
			sum += datasAll7Yaku[i];
		for (int j = 0; j < datasExtraYaku.length; j++) {
			for (int i = 0; i < datasExtraYaku[j].length; i++) {
				sum += datasExtraYaku[j][i];
			}
		}
		sum += mydatas7bingo;
		for (int i = 0; i < mydatas7bingoPos.length; i++)
			sum += mydatas7bingoPos[i];
		// Position and step for each of the nine reels are read from the same flreel rows that
		// save and loadsavedata use.
		for (int i = 0; i < 9; i++)
			sum += reels.flreel[i][reels._FR_POS];
		for (int i = 0; i < 9; i++)
			sum += reels.flreel[i][reels._FR_STEP];

		for (int i = 0; i < level_credit.length; i++)
			sum += level_credit[i];
		for (int i = 0; i < feel_ct.length; i++)
			sum += feel_ct[i];
		for (int i = 0; i < coin_ct.length; i++)
			sum += coin_ct[i];

		for (int i = 0; i < 8; i++)
			sum += reels.samepos[i];

		for (int i = 0; i < 9; i++)
			sum += reels.bigsymbol[i].type;

		for (int i = 0; i < 9; i++)
			sum += reels.smallsymbol[i][0].type;

		for (int i = 0; i < 9; i++)
			sum += reels.smallsymbol[i][1].type;

		for (int i = 0; i < 9; i++)
			sum += reels.smallsymbol[i][2].type;

		for (int i = 0; i < 9; i++)
			sum += reels.smallsymbol[i][3].type;

		return sum;
	}

	/**
	 * Restores the defaults used by the field initializers. It does not reset reel positions,
	 * steps or symbol objects; load calls reels.randomPos right after this.
	 */
	private static void initDatas() {
		soundEnabled = true;
		averageDeltaTime = 0;
		state = Settings._GS_Gameover;
		bet = 300;
		credit = 20000;
		originalWin = 0;
		doubleTry = 0;
		win = 0;
		paid = 0;
		ctFreeGame = 0;
		ctFreeGameOdds = 1;
		freeWin = 0;

		// 임무관련
		selectGirl = 0;
		ctMissionGame = 0;
		ctMissionRround = 0;
		numberMission = 0;
		rightNextMissionClear = 0;
		rightNextGame777 = 0;

		// bonus관련
		ctBar = 0;
		ctChanceGame = 0;

		nextservicetime = 0;
		nextservicetime1 = 0;
		nextservicetime2 = 0;
		nextservicetime3 = 0;

		level = 0;
		feel = 0;
		exist = 0;
		costume = 0;
		ctSymbol = 0;
		flBonusKind = 0;
		datasCenterJK = 0;
		nextCtFreegame =0;

		ctBell = 0;
		ctHitContinue = 0;

		mydataswinning7 = 0;
		mydatassymbolcomplete = 0;
		mydatasbellextend = 0;

		for (int i = 0; i < compHitPicture.length; i++) {
			compHitPicture[i] = 0;
		}
		for (int i = 0; i < posBell.length; i++) {
			posBell[i] = 0;
		}

		for (int i = 0; i < numberMissionClr.length; i++) {
			numberMissionClr[i] = 0;
		}
		for (int i = 0; i < missions.length; i++) {
			missions[i] = 0;
		}

		for (int i = 0; i < datasNormal.length; i++)
			datasNormal[i] = 0;
		for (int i = 0; i < datasFreeGame.length; i++)
			datasFreeGame[i] = 0;
		for (int i = 0; i < datasWildGame.length; i++)
			datasWildGame[i] = 0;
		for (int i = 0; i < datasScatterGame.length; i++)
			datasScatterGame[i] = 0;
		for (int i = 0; i < datasBonusGame.length; i++)
			datasBonusGame[i] = 0;
		for (int i = 0; i < datasBattleGame.length; i++)
			datasBattleGame[i] = 0;
		// Like save and load, only the first nine datasDouble slots are cleared.
		for (int i = 0; i < 9; i++)
			datasDouble[i] = 0;

		for (int j = 0; j < datasLineYaku.length; j++) {
			for (int i = 0; i < datasLineYaku[j].length; i++) {
				datasLineYaku[j][i] = 0;
			}
		}

		for (int i = 0; i < datasAllYaku.length; i++)
			datasAllYaku[i] = 0;
		for (int i = 0; i < datasAll7Yaku.length; i++)
			datasAll7Yaku[i] = 0;

		for (int j = 0; j < datasExtraYaku.length; j++) {
			for (int i = 0; i < datasExtraYaku[j].length; i++) {
				datasExtraYaku[j][i] = 0;
			}
		}
		mydatas7bingo = 0;
		for (int i = 0; i < mydatas7bingoPos.length; i++)
			mydatas7bingoPos[i] = 0;

		for (int i = 0; i < level_credit.length; i++)
			level_credit[i] = 0;
		for (int i = 0; i < feel_ct.length; i++)
			feel_ct[i] = 0;
		for (int i = 0; i < coin_ct.length; i++)
			coin_ct[i] = 0;
		for (int i = 0; i < 8; i++)
			reels.samepos[i] = 0;
	}

	/**
	 * Writes the whole byte array to the named private file and rethrows any failure to the
	 * caller. The stream is closed in finally, and any error from close is swallowed.
	 */
	private static void data2file(Context context, byte[] datas, String name) throws Exception {
		OutputStream os = null;

		try {
			// Mode 0 is Context.MODE_PRIVATE, which replaces any existing content of the file
			// instead of appending.
			os = context.openFileOutput(name, 0);
			os.write(datas, 0, datas.length);
		} catch (Exception e) {
			throw e;
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Reads the whole file in 1024-byte chunks until read returns -1 and returns the collected
	 * bytes. A missing file throws from openFileInput, which callers treat as a failed load.
	 */
	private static byte[] file2data(Context context, String name) throws Exception {

		byte[] buffer = new byte[1024];
		InputStream is = null;
		ByteArrayOutputStream os = null;

		try {
			is = context.openFileInput(name);
			os = new ByteArrayOutputStream();
			while (true) {
				int len = is.read(buffer);
				if (len < 0)
					break;
				os.write(buffer, 0, len);
			}
			// The streams are closed here on success; the finally block closes them again in case
			// an exception came earlier, and ignores any error from those closes.
			os.close();
			is.close();
			return os.toByteArray();

		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Joins five pieces in order: value1, a literal, value3, a literal, value5. The static fields
	 * below are initialized when the class loads, before any call can run.
	 */
	public static String getBase64EncodedPublicKey() {
		return value1 + "YOUR_LICENSE_KEY_PART_2" + value3
				+ "YOUR_LICENSE_KEY_PART_4" + value5;
	}

	/**
	 * Declared in the order 3, 5, 1, but getBase64EncodedPublicKey joins them as 1, 3, 5 with
	 * literals between.
	 */
	static String value3 = "YOUR_LICENSE_KEY_PART_3";
	static String value5 = "YOUR_LICENSE_KEY_PART_5";
	static String value1 = "YOUR_LICENSE_KEY_PART_1";

}

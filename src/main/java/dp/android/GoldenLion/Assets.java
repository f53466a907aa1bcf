/*
 * Static fields that hold the game's images, sound effects and music for every screen to share.
 * Each field stays null until something assigns it. AfterFairy draws from reel and plays seb03 and
 * yokoku6, both gated by Settings.soundEnabled.
 */
package dp.android.GoldenLion;

import dp.android.framework.Music;
import dp.android.framework.Pixmap;
import dp.android.framework.Sound;

public class Assets{
	public static Pixmap bg;
	
	/**
	 * AfterFairy uses this as a sprite sheet and crops frames 225 by 125 from y 580 down.
	 */
	public static Pixmap reel;
	public static Pixmap reelcover;
	public static Pixmap datasbase;
	public static Pixmap basedouble;
	public static Pixmap banner1;
	public static Pixmap banner2;
	public static Pixmap banner3;
	public static Pixmap titleeffect;
	public static Pixmap bigwin;

	public static Pixmap rogo;
	
	public static Sound pay;
	public static Sound hit1;
	public static Sound hit2;
	public static Sound hit3;
	public static Sound hit4;
	public static Sound hit5;
	public static Sound hit6;
	
	public static Sound yokoku1;
	public static Sound yokoku2;
	public static Sound yokoku3;
	public static Sound yokoku4;
	public static Sound yokoku5;
	/**
	 * Played when the fairy crosses the screen centre.
	 */
	public static Sound yokoku6;
	public static Sound yokoku7;
	public static Sound yokoku8;
	public static Sound yokoku9;
	public static Sound yokoku10;
	
	/**
	 * Music instances, unlike the Sound fields, are kept as separate objects per track.
	 */
	public static Music pay1;
	public static Music pay2;

	public static Music bgm1;
	public static Music bgm2;
	public static Music bgm3;
	public static Music bgm4;
	public static Music bgm5;
	public static Music bgm6;
	public static Music bgm7;
	
	public static Sound se01;
	public static Sound se02;
	public static Sound se03;
	public static Sound se04;
	public static Sound se05;
	public static Sound se06;

	public static Sound start01;
	public static Sound stop01;
	public static Sound fan1;
	public static Sound fan2;
	public static Sound fan3;
	
	/**
	 * seb03 plays when the fairy is armed.
	 */
	public static Sound seb03;
	public static Sound seb04;
	public static Sound seb05;
	public static Sound seb06;
	public static Sound seb07;
	public static Sound seb08;
	public static Sound seb09;
	public static Sound seb10;
	public static Sound seb11;
	public static Sound seb12;
	
	public static Sound jackpot;
	
}

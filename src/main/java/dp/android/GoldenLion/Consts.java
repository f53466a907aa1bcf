/*
 * Shared constants: the five store product IDs offered in the coin shop and the credit amount of
 * each, plus a request code and a debug switch.
 */
package dp.android.GoldenLion;

public class Consts {

	public static final boolean DEBUG = false;
	public static final String SKU_1 = "goldenlion_5000credits";
	public static final String SKU_2 = "goldenlion_10000credits";
	public static final String SKU_3 = "goldenlion_20000credits";
	public static final String SKU_4 = "goldenlion_50000credits";
	public static final String SKU_5 = "goldenlion_100000credits";

	/**
	 * ITEM_n is the credit count named in SKU_n.
	 */
	public static final int ITEM_1 = 5000;
	public static final int ITEM_2 = 10000;
	public static final int ITEM_3 = 20000;
	public static final int ITEM_4 = 50000;
	public static final int ITEM_5 = 100000;
	
	
	public static final int RC_REQUEST = 10001;
	public static final String payload = "";
}

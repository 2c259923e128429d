/*
 * Holds style resource identifiers as public static int fields with literal values, so they stay
 * fixed across resource builds and are not tied to a generated R class. The fields are not final,
 * so they cannot be switch case labels and any code can reassign them.
 */
package app.res;

public abstract class StyleRes{
	/**
	 * 0x7f14004a = 2132017152 + 74 = 2132017226, showing how a name's suffix maps to its value.
	 */
	public static int style_7f14004a = 2132017226;
	
	public static int style_7f1400ea = 2132017386;
	
	public static int style_7f1400eb = 2132017387;
	
	public static int style_7f1400ec = 2132017388;
	
	public static int style_7f140129 = 2132017449;
	
	public static int style_7f1401ae = 2132017582;
	
	public static int style_7f1401e8 = 2132017640;
	
	public static int style_7f14023b = 2132017723;
	
	public static int style_7f14024a = 2132017738;
	
	public static int style_7f14026c = 2132017772;
	
	public static int style_7f14026d = 2132017773;
	
	public static int style_7f14026e = 2132017774;
	
	public static int style_7f1402dc = 2132017884;
	
	/**
	 * 0x2e5 through 0x2ea form a run of six consecutive ids, 2132017893 to 2132017898.
	 */
	public static int style_7f1402e5 = 2132017893;
	
	public static int style_7f1402e6 = 2132017894;
	
	public static int style_7f1402e7 = 2132017895;
	
	public static int style_7f1402e8 = 2132017896;
	
	public static int style_7f1402e9 = 2132017897;
	
	public static int style_7f1402ea = 2132017898;
	
	public static int style_7f1402ee = 2132017902;
	
	public static int style_7f1402ef = 2132017903;
	
	public static int style_7f1402f2 = 2132017906;
	
	public static int style_7f1402f3 = 2132017907;
	
	public static int style_7f1402f4 = 2132017908;
	
	public static int style_7f1402f5 = 2132017909;
	
	public static int style_7f1402f6 = 2132017910;
	
	public static int style_7f1402f7 = 2132017911;
	
	public static int style_7f1402f8 = 2132017912;
	
	public static int style_7f1402f9 = 2132017913;
	
	public static int style_7f1402fb = 2132017915;
	
	public static int style_7f1402fc = 2132017916;
	
	public static int style_7f1402fd = 2132017917;
	
	public static int style_7f140304 = 2132017924;
	
	public static int style_7f140308 = 2132017928;
	
	public static int style_7f140309 = 2132017929;
	
	public static int style_7f14030a = 2132017930;
	
	public static int style_7f14030b = 2132017931;
	
	public static int style_7f14030c = 2132017932;
	
	public static int style_7f14030d = 2132017933;
	
	public static int style_7f14030e = 2132017934;
	
	public static int style_7f14030f = 2132017935;
	
	public static int style_7f14037f = 2132018047;
	
	/**
	 * The last field, 0x7f14042f, is 2132017152 + 1071 = 2132018223.
	 */
	public static int style_7f14042f = 2132018223;
	
}

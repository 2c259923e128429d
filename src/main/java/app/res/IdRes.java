/*
 * Holds view id resource identifiers as public static int fields. Most are literal numbers whose
 * name suffix is the value in hex. The last field instead copies the snackbar text id from the
 * Material Components library's generated R class during static initialization. None are final, so
 * none can be used as a switch case label, and a reassignment is seen by every later reader.
 */
package app.res;

public abstract class IdRes{
	/**
	 * Example of the naming: 0x7f0a011c = 2131361792 + 284 = 2131362076.
	 */
	public static int id_7f0a011c = 2131362076;
	
	public static int id_7f0a0154 = 2131362132;
	
	public static int id_7f0a0159 = 2131362137;
	
	public static int id_7f0a017d = 2131362173;
	
	public static int id_7f0a018d = 2131362189;
	
	public static int id_7f0a01ad = 2131362221;
	
	public static int id_7f0a01af = 2131362223;
	
	public static int id_7f0a01b0 = 2131362224;
	
	public static int id_7f0a0248 = 2131362376;
	
	public static int id_7f0a028a = 2131362442;
	
	public static int id_7f0a02df = 2131362527;
	
	public static int id_7f0a02e0 = 2131362528;
	
	public static int id_7f0a02e1 = 2131362529;
	
	public static int id_7f0a02e4 = 2131362532;
	
	public static int id_7f0a02e6 = 2131362534;
	
	public static int id_7f0a02e7 = 2131362535;
	
	public static int id_7f0a02e9 = 2131362537;
	
	public static int id_7f0a02f0 = 2131362544;
	
	public static int id_7f0a0303 = 2131362563;
	
	public static int id_7f0a0305 = 2131362565;
	
	public static int id_7f0a0306 = 2131362566;
	
	public static int id_7f0a0307 = 2131362567;
	
	public static int id_7f0a0308 = 2131362568;
	
	/**
	 * 0x345 through 0x34a are six consecutive ids, 2131362629 to 2131362634.
	 */
	public static int id_7f0a0345 = 2131362629;
	
	public static int id_7f0a0346 = 2131362630;
	
	public static int id_7f0a0347 = 2131362631;
	
	public static int id_7f0a0348 = 2131362632;
	
	public static int id_7f0a0349 = 2131362633;
	
	public static int id_7f0a034a = 2131362634;
	
	public static int id_7f0a034d = 2131362637;
	
	public static int id_7f0a034e = 2131362638;
	
	public static int id_7f0a0354 = 2131362644;
	
	public static int id_7f0a0356 = 2131362646;
	
	public static int id_7f0a0357 = 2131362647;
	
	public static int id_7f0a035a = 2131362650;
	
	public static int id_7f0a0362 = 2131362658;
	
	public static int id_7f0a0363 = 2131362659;
	
	public static int id_7f0a0364 = 2131362660;
	
	public static int id_7f0a0365 = 2131362661;
	
	public static int id_7f0a0366 = 2131362662;
	
	public static int id_7f0a0367 = 2131362663;
	
	public static int id_7f0a0460 = 2131362912;
	
	public static int id_7f0a0492 = 2131362962;
	
	public static int id_7f0a04c1 = 2131363009;
	
	public static int id_7f0a04c2 = 2131363010;
	
	public static int id_7f0a052d = 2131363117;
	
	public static int id_7f0a052e = 2131363118;
	
	public static int id_7f0a0531 = 2131363121;
	
	public static int id_7f0a0532 = 2131363122;
	
	public static int id_7f0a0533 = 2131363123;
	
	public static int id_7f0a0534 = 2131363124;
	
	public static int id_7f0a0535 = 2131363125;
	
	public static int id_7f0a0536 = 2131363126;
	
	public static int id_7f0a0564 = 2131363172;
	
	public static int id_7f0a057d = 2131363197;
	
	public static int id_7f0a058e = 2131363214;

	/**
	 * The library's R class supplies this id, so it tracks the library's resources rather than a
	 * literal that could go stale after a rebuild.
	 */
	public static int snackbarText = com.google.android.material.R.id.snackbar_text;
}

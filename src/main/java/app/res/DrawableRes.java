/*
 * Holds drawable resource identifiers as mutable public static int fields. A name's suffix is its
 * value in hex, e.g. 0x7f0800fb = 2131230720 + 251 = 2131230971.
 */
package app.res;

public abstract class DrawableRes{
	public static int drawable_7f0800fb = 2131230971;
	
	public static int drawable_7f08029a = 2131231386;
	
	public static int drawable_7f08029c = 2131231388;
	
	public static int drawable_7f0802c3 = 2131231427;
	
	public static int drawable_7f0802c4 = 2131231428;
	
	public static int drawable_7f0802c5 = 2131231429;
	
	public static int drawable_7f0802ce = 2131231438;
	
	public static int drawable_7f0802cf = 2131231439;
	
	public static int drawable_7f0802d1 = 2131231441;
	
	public static int drawable_7f0802d7 = 2131231447;
	
	public static int drawable_7f0802e7 = 2131231463;
	
}

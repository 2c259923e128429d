/*
 * Holds color resource identifiers as mutable public static int fields. A name's suffix is its
 * value in hex, e.g. 0x7f06007a = 2131099648 + 122 = 2131099770.
 */
package app.res;

public abstract class ColorRes{
	public static int color_7f06007a = 2131099770;
	
	public static int color_7f060096 = 2131099798;
	
	public static int color_7f0602eb = 2131100395;
	
	public static int color_7f0602ec = 2131100396;
	
	public static int color_7f0602ed = 2131100397;
	
	public static int color_7f0602ee = 2131100398;
	
	public static int color_7f0602ef = 2131100399;
	
	public static int color_7f0602f4 = 2131100404;
	
	public static int color_7f060321 = 2131100449;
	
	public static int color_7f06033c = 2131100476;
	
	public static int color_7f06033d = 2131100477;
	
	public static int color_7f060340 = 2131100480;
	
}

/*
 * Holds layout resource identifiers; 0x7f0b0002 is 2131427330.
 */
package app.res;

public abstract class LayoutRes{
	public static int layout_7f0b0002 = 2131427330;
	
	public static int layout_7f0b0033 = 2131427379;
	
	public static int layout_7f0b0045 = 2131427397;
	
}

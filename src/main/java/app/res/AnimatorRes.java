/*
 * Holds animator resource identifiers as mutable public static int fields.
 */
package app.res;

public abstract class AnimatorRes{
	public static int animator_7f010030 = 2130772016;
	
	public static int animator_7f010031 = 2130772017;
	
	public static int animator_7f010032 = 2130772018;
	
	public static int animator_7f010033 = 2130772019;
	
}

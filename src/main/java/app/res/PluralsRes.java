/*
 * Holds one plurals resource identifier; 0x7f120007 equals 2131886087.
 */
package app.res;

public abstract class PluralsRes{
	public static int plurals_7f120007 = 2131886087;
	
}

/*
 * Holds string resource identifiers as mutable public static int fields; the suffix of a name is
 * its value in hex.
 */
package app.res;

public abstract class StringRes{
	/**
	 * Worked example: 0x7f0d003f = 2131558400 + 63 = 2131558463. The next entries, 0x40 to 0x44,
	 * follow one apart.
	 */
	public static int string_7f0d003f = 2131558463;
	
	public static int string_7f0d0040 = 2131558464;
	
	public static int string_7f0d0041 = 2131558465;
	
	public static int string_7f0d0042 = 2131558466;
	
	public static int string_7f0d0043 = 2131558467;
	
	public static int string_7f0d0044 = 2131558468;
	
	public static int string_7f0d004b = 2131558475;
	
	public static int string_7f0d004c = 2131558476;
	
	public static int string_7f0d004d = 2131558477;
	
	/**
	 * The jump from 0x04d to 0x0d2 leaves a gap of 133 ids that are not listed here.
	 */
	public static int string_7f0d00d2 = 2131558610;
	
	public static int string_7f0d00d3 = 2131558611;
	
	public static int string_7f0d00d4 = 2131558612;
	
	public static int string_7f0d00d6 = 2131558614;
	
	public static int string_7f0d00d7 = 2131558615;
	
	public static int string_7f0d00d8 = 2131558616;
	
	public static int string_7f0d00f0 = 2131558640;
	
	public static int string_7f0d00f1 = 2131558641;
	
	public static int string_7f0d00f2 = 2131558642;
	
	public static int string_7f0d00f4 = 2131558644;
	
	public static int string_7f0d00f6 = 2131558646;
	
	public static int string_7f0d00f9 = 2131558649;
	
	public static int string_7f0d00fa = 2131558650;
	
	public static int string_7f0d00fb = 2131558651;
	
	public static int string_7f0d00fc = 2131558652;
	
	public static int string_7f0d00ff = 2131558655;
	
	public static int string_7f0d0100 = 2131558656;
	
	public static int string_7f0d0106 = 2131558662;
	
}

/*
 * Holds styleable resource identifiers as mutable public static int literals, read by field name
 * rather than by position in the class. At one point the declaration order does not follow the
 * suffix order; this has no effect, because each field stands alone.
 */
package app.res;

public abstract class StyleableRes{
	/**
	 * 0x7f150166 = 2132082688 + 358 = 2132083046.
	 */
	public static int styleable_7f150166 = 2132083046;
	
	public static int styleable_7f1501a0 = 2132083104;
	
	public static int styleable_7f1501ff = 2132083199;
	
	public static int styleable_7f150235 = 2132083253;
	
	public static int styleable_7f150273 = 2132083315;
	
	public static int styleable_7f15027d = 2132083325;
	
	public static int styleable_7f1502a2 = 2132083362;
	
	public static int styleable_7f1502e9 = 2132083433;
	
	public static int styleable_7f1503bc = 2132083644;
	
	public static int styleable_7f1503fd = 2132083709;
	
	public static int styleable_7f1503fe = 2132083710;
	
	public static int styleable_7f1503ff = 2132083711;
	
	public static int styleable_7f150400 = 2132083712;
	
	public static int styleable_7f150405 = 2132083717;
	
	public static int styleable_7f150406 = 2132083718;
	
	public static int styleable_7f150407 = 2132083719;
	
	public static int styleable_7f150443 = 2132083779;
	
	public static int styleable_7f15048f = 2132083855;
	
	public static int styleable_7f1504b7 = 2132083895;
	
	public static int styleable_7f1504b8 = 2132083896;
	
	public static int styleable_7f1504c0 = 2132083904;
	
	public static int styleable_7f1504cc = 2132083916;
	
	/**
	 * 0x4d2 (1234) is declared before 0x4ce (1230); their values, 2132083922 and 2132083918, still
	 * match their names.
	 */
	public static int styleable_7f1504d2 = 2132083922;
	
	public static int styleable_7f1504ce = 2132083918;
	
	public static int styleable_7f1504d3 = 2132083923;
	
	public static int styleable_7f1504d8 = 2132083928;
	
	public static int styleable_7f1504d9 = 2132083929;
	
	public static int styleable_7f1504dc = 2132083932;
	
	public static int styleable_7f1504df = 2132083935;
	
	public static int styleable_7f1504e0 = 2132083936;
	
	public static int styleable_7f1504e1 = 2132083937;
	
	public static int styleable_7f1504f9 = 2132083961;
	
	public static int styleable_7f150504 = 2132083972;
	
	public static int styleable_7f150505 = 2132083973;
	
	public static int styleable_7f150506 = 2132083974;
	
	public static int styleable_7f15051c = 2132083996;
	
	public static int styleable_7f150524 = 2132084004;
	
	/**
	 * The final field, 0x7f150528, is 2132082688 + 1320 = 2132084008.
	 */
	public static int styleable_7f150528 = 2132084008;
	
}

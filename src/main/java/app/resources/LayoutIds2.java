package app.resources;

/**
 * Layout ids, built the same way as ViewIds but based at 0x7f0b0000 (2131427328). For example,
 * layout7f0b0003 is 2131427328 + 3 = 2131427331.
 */
public abstract class LayoutIds2 {
	
	public static int layout7f0b0003 =2131427331;
	public static int layout7f0b0004 =2131427332;
	public static int layout7f0b000d =2131427341;
	public static int layout7f0b003a =2131427386;
	public static int layout7f0b0055 =2131427413;
	public static int layout7f0b0057 =2131427415;
	public static int layout7f0b005a =2131427418;
	public static int layout7f0b005b =2131427419;
	public static int layout7f0b005c =2131427420;
	public static int layout7f0b005d =2131427421;
	/**
	 * 0x5e (94) gives 2131427422, the highest value here.
	 */
	public static int layout7f0b005e =2131427422;

	public static int snackbarDuration = nl.obleria.npo.R.integer.snackbarDuration;
}

/*
 * Holds dimension resource identifiers as public static int fields that other code passes where a
 * dimension id is expected. Each field stores a literal number rather than a reference to a
 * generated R class, so the value stays the same even if a later resource build assigns different
 * ids. Because the fields are not final they are not constant expressions: they cannot be switch
 * case labels, and a reassignment anywhere changes the value every later reader gets.
 */
package app.res;

public abstract class DimenRes{
	/**
	 * The suffix is the value in hexadecimal: 0x7f07009b = 2130706432 + 458752 + 155 = 2131165339.
	 */
	public static int dimen_7f07009b = 2131165339;
	
	public static int dimen_7f07009c = 2131165340;
	
	public static int dimen_7f07009d = 2131165341;
	
	public static int dimen_7f0700a2 = 2131165346;
	
	public static int dimen_7f0700a3 = 2131165347;
	
	public static int dimen_7f0700a5 = 2131165349;
	
	public static int dimen_7f0700a6 = 2131165350;
	
	public static int dimen_7f0700aa = 2131165354;
	
	public static int dimen_7f0700b4 = 2131165364;
	
	public static int dimen_7f0700c3 = 2131165379;
	
	public static int dimen_7f0700c4 = 2131165380;
	
	public static int dimen_7f0700c7 = 2131165383;
	
	public static int dimen_7f0700c9 = 2131165385;
	
	public static int dimen_7f0700ca = 2131165386;
	
	/**
	 * Suffixes skip from 0x0ca to 0x12e; ids in between are not represented here, and the gap has
	 * no effect on the listed values.
	 */
	public static int dimen_7f07012e = 2131165486;
	
	public static int dimen_7f07012f = 2131165487;
	
	public static int dimen_7f070132 = 2131165490;
	
	public static int dimen_7f070133 = 2131165491;
	
	public static int dimen_7f070134 = 2131165492;
	
	public static int dimen_7f070137 = 2131165495;
	
	public static int dimen_7f07013b = 2131165499;
	
	public static int dimen_7f07013d = 2131165501;
	
	public static int dimen_7f07016f = 2131165551;
	
	public static int dimen_7f070171 = 2131165553;
	
	public static int dimen_7f070173 = 2131165555;
	
	public static int dimen_7f070174 = 2131165556;
	
	public static int dimen_7f0701d1 = 2131165649;
	
	public static int dimen_7f07023a = 2131165754;
	
	/**
	 * 0x2a3 through 0x2a5 are consecutive ids, each one apart: 2131165859, 2131165860, 2131165861.
	 */
	public static int dimen_7f0702a3 = 2131165859;
	
	public static int dimen_7f0702a4 = 2131165860;
	
	public static int dimen_7f0702a5 = 2131165861;
	
	public static int dimen_7f0702ab = 2131165867;
	
	public static int dimen_7f0702ae = 2131165870;
	
	public static int dimen_7f0702b3 = 2131165875;
	
	public static int dimen_7f0702b4 = 2131165876;
	
	public static int dimen_7f0702b5 = 2131165877;
	
	public static int dimen_7f0702b6 = 2131165878;
	
	public static int dimen_7f0702b7 = 2131165879;
	
	public static int dimen_7f0702b8 = 2131165880;
	
	public static int dimen_7f0702b9 = 2131165881;
	
	public static int dimen_7f0702ba = 2131165882;
	
	public static int dimen_7f0702bb = 2131165883;
	
	public static int dimen_7f0702bc = 2131165884;
	
	public static int dimen_7f0702c0 = 2131165888;
	
	public static int dimen_7f0702c1 = 2131165889;
	
	public static int dimen_7f0702e0 = 2131165920;
	
	public static int dimen_7f0702e1 = 2131165921;
	
	public static int dimen_7f0702e2 = 2131165922;
	
	public static int dimen_7f0702e3 = 2131165923;
	
	public static int dimen_7f0702e5 = 2131165925;
	
	public static int dimen_7f0702e6 = 2131165926;
	
	public static int dimen_7f0702e8 = 2131165928;
	
	/**
	 * A name and its value must agree for the naming to stay useful: 0x30e is 782, so 2131165184 +
	 * 782 = 2131165966.
	 */
	public static int dimen_7f07030e = 2131165966;
	
	public static int dimen_7f07030f = 2131165967;
	
	public static int dimen_7f070311 = 2131165969;
	
	public static int dimen_7f070315 = 2131165973;
	
	public static int dimen_7f070316 = 2131165974;
	
	public static int dimen_7f070317 = 2131165975;
	
	public static int dimen_7f070323 = 2131165987;
	
	public static int dimen_7f070324 = 2131165988;
	
	public static int dimen_7f070325 = 2131165989;
	
	public static int dimen_7f070326 = 2131165990;
	
	public static int dimen_7f070327 = 2131165991;
	
	public static int dimen_7f07033d = 2131166013;
	
	public static int dimen_7f07033f = 2131166015;
	
	public static int dimen_7f07035c = 2131166044;
	
	public static int dimen_7f07035d = 2131166045;
	
	public static int dimen_7f07035e = 2131166046;
	
	public static int dimen_7f070370 = 2131166064;
	
	public static int dimen_7f070375 = 2131166069;
	
	public static int dimen_7f07037b = 2131166075;
	
	public static int dimen_7f07037e = 2131166078;
	
	public static int dimen_7f070380 = 2131166080;
	
	public static int dimen_7f070384 = 2131166084;
	
	public static int dimen_7f070385 = 2131166085;
	
	public static int dimen_7f070386 = 2131166086;
	
	public static int dimen_7f070387 = 2131166087;
	
	public static int dimen_7f070388 = 2131166088;
	
	public static int dimen_7f07038a = 2131166090;
	
	public static int dimen_7f070397 = 2131166103;
	
	public static int dimen_7f070398 = 2131166104;
	
	public static int dimen_7f070399 = 2131166105;
	
	public static int dimen_7f07039a = 2131166106;
	
	/**
	 * 0x7f07039f gives 2131165184 + 927 = 2131166111. To add an entry, compute the value from its
	 * id the same way so that name and number stay in step.
	 */
	public static int dimen_7f07039f = 2131166111;
	
}

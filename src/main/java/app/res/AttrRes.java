package app.res;

public abstract class AttrRes{
	/**
	 * Holds theme attribute resource identifiers as public static int fields. The upper group
	 * stores literal numbers that stay fixed whatever ids a later resource build assigns. The
	 * lower group copies ids from the app's generated R.attr class during static initialization,
	 * so those follow the build. The fields are not final, so they are not compile-time constants:
	 * they cannot serve as switch case labels, and any code can reassign one, which changes what
	 * every later reader sees.
	 */
	public static int attr_7f040030 = 2130968624;
	
	public static int attr_7f04003d = 2130968637;
	
	public static int attr_7f040046 = 2130968646;
	
	public static int attr_7f040060 = 2130968672;
	
	public static int attr_7f04008e = 2130968718;
	
	public static int attr_7f04008f = 2130968719;
	
	public static int attr_7f040091 = 2130968721;
	
	public static int attr_7f0400fe = 2130968830;
	
	public static int attr_7f04010d = 2130968845;
	
	public static int attr_7f04011c = 2130968860;
	
	public static int attr_7f040122 = 2130968866;
	
	public static int attr_7f040141 = 2130968897;
	
	public static int attr_7f040147 = 2130968903;
	
	public static int attr_7f040148 = 2130968904;
	
	public static int attr_7f04014a = 2130968906;
	
	public static int attr_7f04014c = 2130968908;
	
	public static int attr_7f040152 = 2130968914;
	
	public static int attr_7f04015b = 2130968923;
	
	public static int attr_7f040165 = 2130968933;
	
	public static int attr_7f04016c = 2130968940;
	
	public static int attr_7f040173 = 2130968947;
	
	public static int attr_7f04017c = 2130968956;
	
	/**
	 * Suffixes jump here from 0x17c to 0x1f7 because ids in between are simply not listed; a field
	 * is read by its stored value, so the gap changes nothing for the listed entries.
	 */
	public static int attr_7f0401f7 = 2130969079;
	
	public static int attr_7f0401fa = 2130969082;
	
	public static int attr_7f0401fb = 2130969083;
	
	public static int attr_7f0401fc = 2130969084;
	
	public static int attr_7f0401fe = 2130969086;
	
	public static int attr_7f0402ac = 2130969260;
	
	public static int attr_7f0402ad = 2130969261;
	
	public static int attr_7f040328 = 2130969384;
	
	public static int attr_7f04035c = 2130969436;
	
	public static int attr_7f040361 = 2130969441;
	
	public static int attr_7f040362 = 2130969442;
	
	public static int attr_7f04036f = 2130969455;
	
	public static int attr_7f040370 = 2130969456;
	
	public static int attr_7f040375 = 2130969461;
	
	public static int attr_7f040377 = 2130969463;
	
	public static int attr_7f04037a = 2130969466;
	
	public static int attr_7f040384 = 2130969476;
	
	public static int attr_7f040385 = 2130969477;
	
	public static int attr_7f0403c0 = 2130969536;
	
	public static int attr_7f0403c3 = 2130969539;
	
	public static int attr_7f0403c4 = 2130969540;
	
	public static int attr_7f0403c6 = 2130969542;
	
	public static int attr_7f0403c7 = 2130969543;
	
	public static int attr_7f0403c8 = 2130969544;
	
	public static int attr_7f0403c9 = 2130969545;
	
	public static int attr_7f0403ca = 2130969546;
	
	public static int attr_7f0403ce = 2130969550;
	
	public static int attr_7f0403cf = 2130969551;
	
	public static int attr_7f0403d0 = 2130969552;
	
	public static int attr_7f0403d2 = 2130969554;
	
	public static int attr_7f0403d3 = 2130969555;
	
	public static int attr_7f0403d5 = 2130969557;
	
	public static int attr_7f0403d6 = 2130969558;
	
	public static int attr_7f0403f2 = 2130969586;
	
	public static int attr_7f04045e = 2130969694;
	
	public static int attr_7f0404cb = 2130969803;
	
	public static int attr_7f0404cc = 2130969804;
	
	public static int attr_7f0404cd = 2130969805;
	
	public static int attr_7f0404ce = 2130969806;
	
	public static int attr_7f0404e9 = 2130969833;
	
	public static int attr_7f0404ea = 2130969834;
	
	public static int attr_7f0404eb = 2130969835;
	
	public static int attr_7f0404ec = 2130969836;
	
	public static int attr_7f0404ed = 2130969837;
	
	public static int attr_7f0404ee = 2130969838;
	
	public static int attr_7f0404ef = 2130969839;
	
	public static int attr_7f0404f0 = 2130969840;
	
	public static int attr_7f040527 = 2130969895;
	
	public static int attr_7f040536 = 2130969910;
	
	public static int attr_7f040548 = 2130969928;
	
	public static int attr_7f040555 = 2130969941;
	
	public static int attr_7f040569 = 2130969961;
	
	public static int attr_7f040574 = 2130969972;
	
	public static int attr_7f0405a2 = 2130970018;
	
	/**
	 * The last literal entry works out the same way: 0x7f0405a7 is 2130968576 + 1447 = 2130970023.
	 */
	public static int attr_7f0405a7 = 2130970023;

	/**
	 * Unlike the numeric fields above, these take their values from the generated R.attr class at
	 * class initialization, so a renumbered resource is picked up by rebuilding rather than by
	 * editing a literal.
	 */
	public static int balloonColor = nl.obleria.npo.R.attr.balloonColor;
	public static int cardBackground = nl.obleria.npo.R.attr.cardBackground;
	public static int colorPlaying = nl.obleria.npo.R.attr.colorPlaying;
	public static int defaultTint = nl.obleria.npo.R.attr.defaultTint;
	public static int inactiveColor = nl.obleria.npo.R.attr.inactiveColor;
	public static int liveText = nl.obleria.npo.R.attr.liveText;
	public static int playingBackgroundColor = nl.obleria.npo.R.attr.playingBackgroundColor;
	public static int playingCardColor = nl.obleria.npo.R.attr.playingCardColor;
	public static int playingStatusColor = nl.obleria.npo.R.attr.playingStatusColor;
	public static int recordIconColor = nl.obleria.npo.R.attr.recordIconColor;
	public static int selectedTextColor = nl.obleria.npo.R.attr.selectedTextColor;
}

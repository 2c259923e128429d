package nl.obrorex.mediaplayer.mediaplayers.cast;

import android.content.Context;

/** Settings independent to Chromecast Application instance */
public class CastSettings {
	/**
	 * Returns the same value for every context; the argument is not read.
	 */
	public static String getApplicationId(Context context) {
		return "CC1AD845";
	}
}

/*
 * Typed read access to a media item's metadata by string key, with caller-supplied defaults for
 * typed lookups.
 */
package nl.obrorex.mediaplayer;

import android.support.annotation.Nullable;

import java.util.Map;

public interface MediaMetadata {

	String getString(String key, String defaultValue);

	/**
	 * May return null; use the two-argument form to get a fallback.
	 */
	@Nullable
	String getString(String key);

	int getInt(String key, int defaultValue);

	long getLong(String key, long defaultValue);

	float getFloat(String key, float defaultValue);

	double getDouble(String key, double defaultValue);

	boolean getBool(String key, boolean defaultValue);

	<E extends Enum<E>> E getEnum(Class<E> enumClass, String key, E defaultValue);

	boolean containsKey(String key);

	Map<String, Object> toMap();

}

/*
 * MediaMetadata backed by a String-keyed map of untyped values. The typed getters return a stored
 * value only when its runtime class matches the requested boxed type; otherwise they return the
 * caller's fallback.
 */
package nl.obrorex.mediaplayer.mediainfo;

import java.util.HashMap;
import java.util.Map;

import nl.obrorex.mediaplayer.MediaMetadata;

public class MediaMetadataMap implements MediaMetadata {
    /**
     * The map passed in is kept as is, not copied, and toMap hands the same map back. Writes
     * through either reference are seen by this object.
     */
    private final Map<String, Object> mMap;

    public MediaMetadataMap(Map<String, Object> map) {
        mMap = map;
    }

    public MediaMetadataMap() {
        this(new HashMap<String, Object>());
    }

    /**
     * The match is by boxed class with no numeric widening. An Integer stored under a key and read
     * with getLong returns the fallback, because Integer is not assignable to Long.
     */
    @SuppressWarnings("unchecked")
    private <Type> Type getValue(String key, Class<Type> clazz, Type fallback) {

        Object value = mMap.get(key);
        if (value == null || !clazz.isAssignableFrom(value.getClass())) {
            value = fallback;
        }

        // Here value is either the fallback or an instance of clazz, so this cast does not fail.
        return (Type)value;
    }

    public Map<String, Object> toMap() {
        return mMap;
    }

    /**
     * Returns true even when the stored value is null or of a type the getters would reject.
     */
    public boolean containsKey(String key) {
        return mMap.containsKey(key);
    }

    public int getInt(String key, int fallback) {
        return getValue(key, Integer.class, fallback);
    }

    public long getLong(String key, long fallback) {
        return getValue(key, Long.class, fallback);
    }

    public float getFloat(String key, float fallback) {
        return getValue(key, Float.class, fallback);
    }

    public double getDouble(String key, double fallback) {
        return getValue(key, Double.class, fallback);
    }

    /**
     * Gives null when the key is missing or holds a non-String.
     */
    public String getString(String key) {
        return getValue(key, String.class, null);
    }

    public String getString(String key, String fallback) {
        return getValue(key, String.class, fallback);
    }

    public boolean getBool(String key, boolean fallback) {
        return getValue(key, Boolean.class, fallback);
    }

    /**
     * Needs a value of the enum type or a String holding the exact constant name. A missing,
     * other-typed or unknown value gives the fallback.
     */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> E  getEnum(Class<E> clazz, String key, E fallback) {
        Object value = mMap.get(key);
        // An enum instance stored by setEnum is matched directly; only otherwise is a String name
        // tried.
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        String str = getString(key);
        if (str != null) {
            try {
                return Enum.valueOf(clazz, str);
            } catch (IllegalArgumentException ignored) {}
        }
        return fallback;
    }
}

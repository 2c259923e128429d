package nl.obrorex.mediaplayer.mediainfo;

import java.util.HashMap;
import java.util.Map;

import nl.obrorex.mediaplayer.MediaMetadata;

/**
 * Collects key/value pairs in one HashMap, and build wraps that map in a MediaMetadataMap. Setters
 * return the builder for chaining, and a later put under an existing key overwrites it.
 */
public class MediaMetadataMapBuilder {
    /**
     * build passes this same map, not a copy, so setters called after build also change metadata
     * already built.
     */
    private final Map<String, Object> mMap = new HashMap<String, Object>();

    public MediaMetadataMapBuilder setString(String key, String value) {
        mMap.put(key, value);
        return this;
    }

    public MediaMetadataMapBuilder setAll(Map<? extends String, ?> data) {
        // Keys present in data replace earlier values. A null map makes putAll throw
        // NullPointerException.
        mMap.putAll(data);
        return this;
    }

    public MediaMetadataMapBuilder setInt(String key, int value) {
        // Primitives are autoboxed, so getInt and getLong find the Integer or Long they require.
        mMap.put(key, value);
        return this;
    }

    public MediaMetadataMapBuilder setLong(String key, long value) {
        mMap.put(key, value);
        return this;
    }

    public MediaMetadataMapBuilder setFloat(String key, float value) {
        mMap.put(key, value);
        return this;
    }

    public MediaMetadataMapBuilder setDouble(String key, double value) {
        mMap.put(key, value);
        return this;
    }

    /**
     * Stores the enum object itself, which MediaMetadataMap.getEnum matches with isInstance.
     */
    public <E extends Enum> MediaMetadataMapBuilder setEnum(String key, E value) {
        mMap.put(key, value);
        return this;
    }

    public MediaMetadataMapBuilder setBool(String key, boolean value) {
        mMap.put(key, value);
        return this;
    }

    public MediaMetadata build() {
        return new MediaMetadataMap(mMap);
    }
}

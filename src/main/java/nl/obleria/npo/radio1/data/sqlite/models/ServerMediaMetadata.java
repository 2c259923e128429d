/*
 * Holds server-side media metadata as one text column per key and rebuilds a typed key-value map
 * from them when asked. toMap builds the map once through createMap and caches it. createMap uses
 * LocalMediaMetadata's putInteger and putLong, so both tables follow the same parsing rules. There
 * is no constructor from a MediaMetadata, so fields are filled by ORMLite or through the @MapFrom
 * keys.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import android.support.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nl.obrorex.poetry.data.json.annotations.MapFrom;

@DatabaseTable
public class ServerMediaMetadata {

    /**
     * The primary key comes with the data and is not generated. ServerMediaInfo's metadata_id
     * column refers to this id.
     */
    @DatabaseField(columnName = "id", id = true)
    @MapFrom("id")
    private int mId;

    @DatabaseField(columnName = "title")
    @MapFrom("title")
    private String mTitle;

    @DatabaseField(columnName = "description")
    @MapFrom("description")
    private String mDescription;

    @DatabaseField(columnName = "content_type")
    @MapFrom("contenttype")
    private String mContentType;

    @DatabaseField(columnName = "protocol")
    @MapFrom("protocol")
    private String mProtocol;

    @DatabaseField(columnName = "container")
    @MapFrom("container")
    private String mContainer;

    /**
     * Bitrates and the sample rate are text here and become Integers in the map. Text that is not
     * a whole number, such as "96.5", is left out.
     */
    @DatabaseField(columnName = "bitrate_min")
    @MapFrom("bitrate.min")
    private String mBitrateMin;

    @DatabaseField(columnName = "bitrate_max")
    @MapFrom("bitrate.max")
    private String mBitrateMax;

    @DatabaseField(columnName = "image")
    @MapFrom("image")
    private String mImage;


    @DatabaseField(columnName = "audio_codec")
    @MapFrom("audio.codec")
    private String mAudioCodec;

    @DatabaseField(columnName = "audio_samplerate")
    @MapFrom("audio.samplerate")
    private String mAudioSamplerate;

    @DatabaseField(columnName = "video_codec")
    @MapFrom("video.codec")
    private String mVideoCodec;

    @DatabaseField(columnName = "npo_prid")
    @MapFrom("npo.prid")
    private String mNpoPrid;

    @DatabaseField(columnName = "npo_source_type")
    @MapFrom("npo.source.type")
    private String mNpoSourceType;

    @DatabaseField(columnName = "npo_source_id")
    @MapFrom("npo.source.id")
    private String mNpoSourceId;

    /**
     * Becomes a Boolean in the map: true only for the text true in any letter case, and false for
     * anything else.
     */
    @DatabaseField(columnName = "npo_source_protected")
    @MapFrom("npo.source.protected")
    private String mNpoSourceProtected;

    @DatabaseField(columnName = "npo_source_name")
    @MapFrom("npo.source.name")
    private String mNpoSourceName;

    // Lazy map
    private Map<String, Object> mMap;

    public ServerMediaMetadata() {

    }

    public int getId() {
        return mId;
    }

    @Nullable
    private String getStringSafe(Map<String, Object> map, String key) {
        Object o = map.get(key);
        return o != null ? o.toString() : null;
    }

    public Map<String, Object> toMap() {
        // After the first call the same map is returned and never rebuilt. After a failed build,
        // every later call returns an immutable empty map.
        if(mMap == null) {
            try {
                mMap = createMap();
            } catch (Exception e) {
                e.printStackTrace();
                mMap = Collections.emptyMap();
            }
        }
        return mMap;
    }

    private Map<String, Object> createMap() throws Exception {
        // The map holds one key for each non-null field, except numeric fields whose text fails to
        // parse.
        Map<String, Object> map = new HashMap<>(16);
        if(mTitle != null) map.put("title", mTitle);
        if(mDescription != null) map.put("description", mDescription);
        if(mContentType != null) map.put("contenttype", mContentType);
        if(mProtocol != null) map.put("protocol", mProtocol);
        if(mContainer != null) map.put("container", mContainer);
        // These are static helpers in LocalMediaMetadata, so changing them changes the maps built
        // for both metadata tables.
        LocalMediaMetadata.putInteger(map, "bitrate.min", mBitrateMin);
        LocalMediaMetadata.putInteger(map, "bitrate.max", mBitrateMax);
        if(mImage != null) map.put("image", mImage);
        if(mAudioCodec != null) map.put("audio.codec", mAudioCodec);
        LocalMediaMetadata.putInteger(map, "audio.samplerate", mAudioSamplerate);
        if(mVideoCodec != null) map.put("video.codec", mVideoCodec);
        if(mNpoPrid != null) map.put("npo.prid", mNpoPrid);
        if(mNpoSourceType != null) map.put("npo.source.type", mNpoSourceType);
        // Long.valueOf throws on non-numeric text; that key is then left out of the map.
        LocalMediaMetadata.putLong(map, "npo.source.id", mNpoSourceId);
        if(mNpoSourceProtected != null) map.put("npo.source.protected", Boolean.valueOf(mNpoSourceProtected));
        if(mNpoSourceName != null) map.put("npo.source.name", mNpoSourceName);
        return map;
    }
}

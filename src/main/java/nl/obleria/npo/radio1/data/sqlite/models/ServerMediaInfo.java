/*
 * A media entry built from server data and exposed through MediaInfo. No constructor fills its
 * fields, so its values are set by ORMLite or through the @MapFrom keys. getMetadata turns the
 * linked ServerMediaMetadata into a map.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import nl.obrorex.codex.utils.ObjectUtils;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaMetadata;
import nl.obrorex.mediaplayer.mediainfo.MediaMetadataMap;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obrorex.poetry.data.json.annotations.MapFrom;

@DatabaseTable
public class ServerMediaInfo implements MediaInfo {
    /**
     * The primary key comes from the source data and is not generated, so saving an entry with an
     * existing id targets that row.
     */
    @DatabaseField(columnName = "_id", id = true)
    @MapFrom("id")
    private int mId;

    @DatabaseField(columnName = "content_id", index = true)
    @MapFrom("content_id")
    private String mContentId;

    @DatabaseField(columnName = "stream_type", unknownEnumName= "INVALID")
    @MapFrom("stream_type")
    private StreamType mStreamType;

    @DatabaseField(columnName = "stream_duration")
    @MapFrom("stream_duration")
    private Long mStreamDuration;

    /**
     * Unlike LocalMediaInfo, the column definition here declares no on delete cascade.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = false, index = true,
                   columnName = "metadata_id", columnDefinition = "INTEGER REFERENCES servermediametadata(id)")
    @MapFrom("metadata")
    private ServerMediaMetadata mMetadata;

    public int getId() {
        return mId;
    }

    public String getContentId() {
        return mContentId;
    }

    @Nullable
    public StreamType getStreamType() {
        return mStreamType;
    }

    @Nullable
    public Long getStreamDuration() {
        return mStreamDuration;
    }

    public MediaMetadata getMetadata() {
        return new MediaMetadataMap(mMetadata.toMap());
    }

    @Override
    public String toString() {
        return ObjectUtils.objectToString(this, getId(), getContentId() != null ? getContentId() : "null");
    }
}

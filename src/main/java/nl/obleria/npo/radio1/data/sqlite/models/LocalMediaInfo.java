/*
 * Stores a playable media entry in the localmediainfo_v2 table and serves it back as a MediaInfo.
 * The constructors copy an incoming entry's fields and wrap its metadata in a new
 * LocalMediaMetadata, which ORMLite's foreignAutoCreate inserts along with this row. getMetadata
 * turns the stored metadata back into a key-value map.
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

@DatabaseTable(tableName = "localmediainfo_v2")
public class LocalMediaInfo implements MediaInfo {
    @DatabaseField(generatedId = true, columnName = "_id")
    @MapFrom("id")
    private int mId;

    @DatabaseField(columnName = "content_id", index = true)
    @MapFrom("content_id")
    private String mContentId;

    /**
     * If the column holds an enum name that matches no StreamType constant, it is read as INVALID
     * and the query does not fail.
     */
    @DatabaseField(columnName = "stream_type", unknownEnumName= "INVALID")
    @MapFrom("stream_type")
    private StreamType mStreamType;

    @DatabaseField(columnName = "stream_duration")
    @MapFrom("stream_duration")
    private Long mStreamDuration;

    /**
     * The column definition declares on delete cascade, so deleting a metadata row also removes
     * the info rows that point to it. foreignAutoRefresh loads the metadata fields whenever this
     * row is read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = false, index = true,
            columnName = "metadata_id", foreignColumnName = "id",
            columnDefinition = "INTEGER REFERENCES localmediametadata(id) on delete cascade")
    @MapFrom("metadata")
    private LocalMediaMetadata mMetadata;

    public LocalMediaInfo() {

    }

    /**
     * mId is left at 0, so the database assigns a fresh id on insert and does not reuse any id of
     * the source entry.
     */
    public LocalMediaInfo(MediaInfo mediaInfo) {
        this.mContentId = mediaInfo.getContentId();
        this.mStreamType = mediaInfo.getStreamType();
        this.mStreamDuration = mediaInfo.getStreamDuration();
        this.mMetadata = new LocalMediaMetadata(mediaInfo.getMetadata());
    }

    public LocalMediaInfo(String contentId, StreamType streamType, @Nullable Long streamDuration, MediaMetadata metaData) {
        this.mContentId = contentId;
        this.mStreamType = streamType;
        this.mStreamDuration = streamDuration;
        this.mMetadata = new LocalMediaMetadata(metaData);
    }

    public int getId() {
        return mId;
    }

    @Override
    public String getContentId() {
        return mContentId;
    }

    @Nullable
    public StreamType getStreamType() {
        return mStreamType;
    }

    @Override
    public Long getStreamDuration() {
        return mStreamDuration;
    }

    @Override
    public MediaMetadata getMetadata() {
        return new MediaMetadataMap(mMetadata.toMap());
    }

    @Override
    public String toString() {
        return ObjectUtils.objectToString(this, getId(), getContentId() != null ? getContentId() : "null");
    }
}

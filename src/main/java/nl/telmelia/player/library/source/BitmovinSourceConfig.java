/*
 * Snapshots two player SourceConfig objects into an NPOSourceConfig. Playback facts such as the
 * id, stream url, poster, options, DRM, type, live flag and autoplay flag come from the first
 * config. Display facts such as the title, description, metadata, thumbnail and subtitles come
 * from the second. Every value is computed once in the constructor and the getters return the
 * stored fields. The pre-roll ad url and the offline flag are the exceptions: they fall back to
 * the interface's DefaultImpls.
 */
package nl.telmelia.player.library.source;

import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.media.Track;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.source.SourceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.player2.PlayerSourceMapper;

import kotlin.Pair;

import nl.telmelia.player.library.domain.common.enums.AVType;
import nl.telmelia.player.library.domain.common.enums.NPOSourceType;
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

import app.time.NullSafety;

import player.source.SourceConfigKt;

public final class BitmovinSourceConfig implements NPOSourceConfig {
    public final AVType avType;
    public final boolean autoPlay;
    public final String description;
    public final String drmToken;
    public final Long drmExpirationInSeconds;
    public final Long durationInMillis;
    public final boolean liveStream;
    public final Map metadata;
    public final String streamUrl;
    /**
     * Playback start position from the source options; 0.0 when the options carry no offset.
     */
    public final double startOffset;
    public final String imageUrl;
    public final String thumbnailTrack;
    public final String title;
    public final String uniqueId;
    public final NPOSourceType sourceType;
    /**
     * Holds only BitmovinSubtitle entries; a track whose mapping returned null is absent, so this
     * list can be shorter than the metadata's track list.
     */
    public final ArrayList subtitles;

    /**
     * defaultAvType is used only when avTypeOfConfig yields null for the stream config;
     * durationInMillis is stored as given and may be null.
     */
    public BitmovinSourceConfig(SourceConfig sourceConfig, SourceConfig metadataSourceConfig, AVType defaultAvType, Long durationInMillis) {
        this.uniqueId = SourceConfigKt.getUniqueId(sourceConfig);
        this.title = metadataSourceConfig.getTitle();
        this.description = metadataSourceConfig.getDescription();
        this.streamUrl = sourceConfig.getUrl();
        this.imageUrl = sourceConfig.getPosterSource();
        this.metadata = metadataSourceConfig.getMetadata();
        Double startOffset = sourceConfig.getOptions().getStartOffset();
        this.startOffset = startOffset != null ? startOffset.doubleValue() : 0.0d;
        AVType avTypeOfConfig = SourceConfigKt.avTypeOfConfig(sourceConfig);
        this.avType = avTypeOfConfig == null ? defaultAvType : avTypeOfConfig;
        this.liveStream = SourceConfigKt.isLivestream(sourceConfig);
        this.sourceType = PlayerSourceMapper.INSTANCE.toNpoSourceType(sourceConfig.getType());
        this.autoPlay = SourceConfigKt.isAutoPlay(sourceConfig);
        Map<String, String> httpHeaders;
        DrmConfig drmConfig = sourceConfig.getDrmConfig();
        // The DRM token is the X-custom-data request header of the DRM config; it is null when
        // there is no DRM config, no header map, or no such header.
        this.drmToken = drmConfig == null || (httpHeaders = drmConfig.getHttpHeaders()) == null ? null : httpHeaders.get("X-custom-data");
        this.drmExpirationInSeconds = SourceConfigKt.drmExpirationSeconds(sourceConfig);
        this.durationInMillis = durationInMillis;
        Track thumbnailTrack = metadataSourceConfig.getThumbnailTrack();
        // Only the thumbnail track's URL is kept; it is null when the metadata config has no
        // thumbnail track.
        this.thumbnailTrack = thumbnailTrack == null ? null : thumbnailTrack.getUrl();
        Iterable subtitleTracks = metadataSourceConfig.getSubtitleTracks();
        ArrayList subtitleList = new ArrayList<>();
        for (SubtitleTrack next : (Iterable<SubtitleTrack>) subtitleTracks) {
            // ifBothNonNull gets the track's url and language as a pair, plus a
            // SubtitleSourceFactory for this track. Its result is cast to BitmovinSubtitle, and a
            // null result leaves the track out.
            BitmovinSubtitle bitmovinSubtitle = (BitmovinSubtitle) NullSafety.INSTANCE.ifBothNonNull(new Pair(next.getUrl(), next.getLanguage()), new SubtitleSourceFactory(next));
            if (bitmovinSubtitle != null) {
                subtitleList.add(bitmovinSubtitle);
            }
        }
        this.subtitles = subtitleList;
    }

    @Override
    public final boolean getAutoPlay() {
        return this.autoPlay;
    }

    @Override
    public final AVType getAvType() {
        return this.avType;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final Long getDrmExpirationInSeconds() {
        return this.drmExpirationInSeconds;
    }

    @Override
    public final String getDrmToken() {
        return this.drmToken;
    }

    @Override
    public final Long getDurationInMillis() {
        return this.durationInMillis;
    }

    @Override
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public final Map getMetadata() {
        return this.metadata;
    }

    @Override
    public final String getPreRollAdUrl() {
        // Not stored here: the interface default derives the pre-roll ad URL from this instance.
        return NPOSourceConfig.DefaultImpls.getPreRollAdUrl(this);
    }

    @Override
    public final NPOSourceType getSourceType() {
        return this.sourceType;
    }

    @Override
    public final double getStartOffset() {
        return this.startOffset;
    }

    @Override
    public final String getStreamUrl() {
        return this.streamUrl;
    }

    @Override
    public final List getSubtitles() {
        return this.subtitles;
    }

    @Override
    public final String getThumbnailTrack() {
        return this.thumbnailTrack;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final Boolean isLiveStream() {
        // Boxes the primitive flag because the interface returns a Boolean; the result is never
        // null here.
        return Boolean.valueOf(this.liveStream);
    }

    @Override
    public final boolean isOfflineSource() {
        // Delegates to the interface default rather than reading any stored field.
        return NPOSourceConfig.DefaultImpls.isOfflineSource(this);
    }
}

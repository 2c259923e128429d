/*
 * Builds a map from each audio track of the current source to its audio qualities, starting from
 * the player's track groups. Groups are filtered first, then each one gets a track id from the
 * shared TrackGroupMapper and a selected flag. Each is then paired with the qualities that
 * AudioQualityMapper derives for it. Tracks whose quality list is empty are reported to the
 * DeficiencyService and left out of the returned map.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.events.DeficiencyService
import com.bitmovin.player.core.quality.AudioQualityMapper
import com.bitmovin.player.core.source.SourceProvider
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal class AudioTrackMapper(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val audioQualityTranslator: AudioQualityMapper,
    private val deficiencyService: DeficiencyService,
    private val audioTrackIdStorage: TrackGroupMapper,
) : AudioTrackTranslator {

    /**
     * This is looked up once at construction, so every later mapping call builds tracks from this
     * same config.
     */
    private val sourceConfig = sourceProvider.getSource(sourceId).config

    override fun mapAudioQualities(
        trackGroupInfos: List<Tracks.Group>,
        mappedTrackInfo: MappedTrackInfo,
        defaultTrackId: String?,
    ): Map<AudioTrack, List<AudioQuality>> {
        return trackGroupInfos.filter {
            it.type == 1 && it.mediaTrackGroup.h > 0
        }.map { trackGroup ->
            val trackId = audioTrackIdStorage.getTrackIdForGroup(trackGroup.mediaTrackGroup)

            // A non-null defaultTrackId decides selection by id alone. For example, with groups
            // mapped to ids "a" and "b" and default "b", only the second track is marked selected.
            val isSelectedInCurrentPeriod = if (defaultTrackId != null) {
                trackId == defaultTrackId
            } else {
                trackGroup.g()
            }

            val audioTrack = trackGroup.mediaTrackGroup.createAudioTrack(
                sourceConfig,
                trackId,
                isSelectedInCurrentPeriod,
            )
            // The pairs are next split by whether the quality list is empty, and the empty ones
            // are reported and dropped. toMap keeps the later list if two tracks are equal as
            // keys.
            audioTrack to audioQualityTranslator.mapToAudioQualities(trackGroup.mediaTrackGroup, mappedTrackInfo)
        }.partition { it.second.isEmpty() }.also { (emptyQualityList, _) ->
            emptyQualityList.forEach { deficiencyService.reportFilteredTrack(it.first) }
        }.let { (_, nonEmptyQualityList) ->
            nonEmptyQualityList.toMap()
        }
    }
}

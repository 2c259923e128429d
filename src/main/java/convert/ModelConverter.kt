/*
 * Maps each player-side audio quality, video quality, audio track and subtitle track to a
 * same-shaped NPO model by copying its fields in order. The list forms map element by element and
 * keep the order, so an empty list gives an empty list.
 */
package convert

import com.bitmovin.player.api.media.audio.AudioQuality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.VideoQuality
import media.tracks.NPOAudioQuality
import media.tracks.NPOAudioTrack
import media.tracks.NPOSubtitleTrack
import media.tracks.NPOVideoQuality

/**
 * Turns the player's track and quality types into the library's own, field by field.
 */
object ModelConverter {
    fun toNpoAudioQuality(quality: AudioQuality) = NPOAudioQuality(quality.id, quality.label, quality.bitrate, quality.codec)

    fun toAudioQualities(qualities: List<AudioQuality>) = qualities.map(::toNpoAudioQuality)

    /**
     * Arguments are matched by position, so if the NPO constructor reordered two parameters of the
     * same type, such as width and height, the values would swap without a compile error.
     */
    fun toVideoQuality(quality: VideoQuality) = NPOVideoQuality(
        quality.id, quality.label, quality.bitrate, quality.codec, quality.frameRate, quality.width, quality.height,
    )

    fun toVideoQualities(qualities: List<VideoQuality>) = qualities.map(::toVideoQuality)

    fun toAudioTrack(track: AudioTrack) = NPOAudioTrack(track.id, track.label, track.language, track.isDefault)

    fun toSubtitleTrack(track: SubtitleTrack) = NPOSubtitleTrack(track.id, track.label, track.language, track.isDefault)

    fun toSubtitleTracks(tracks: List<SubtitleTrack>) = tracks.map(::toSubtitleTrack)
}

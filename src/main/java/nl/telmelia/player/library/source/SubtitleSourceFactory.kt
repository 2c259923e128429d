package nl.telmelia.player.library.source

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * Subtitle source factory that knows it's origin from an external subtitle track
 */
class SubtitleSourceFactory(private val track: SubtitleTrack) : (String, String) -> BitmovinSubtitle {
    /**
     * Every subtitle built here carries the same track given at construction.
     */
    override fun invoke(url: String, language: String) = BitmovinSubtitle(url, language, track)
}

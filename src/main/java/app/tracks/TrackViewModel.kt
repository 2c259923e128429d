package app.tracks

import analytics.PageTracking
import analytics.tracking.PageViewTracker
import androidx.lifecycle.m0_2
import androidx.lifecycle.z_2
import nl.obleria.npo.domain.model.PlayedTrack

class TrackViewModel(
    private val trackPageLoad: PageViewTracker
) : m0_2() {

    private val currentTrack = z_2<PlayedTrack>()

    /**
     * Prefers the telroRo artist, then the played track's own artist, and otherwise an empty
     * string.
     */
    val artist: String
        get() = currentTrack.e()?.telroRo?.artist ?: currentTrack.e()?.artist ?: ""

    val composers: String
        get() = currentTrack.e()?.telroRo?.classicalData?.composers ?: ""

    val conductors: String
        get() = currentTrack.e()?.telroRo?.classicalData?.conductors ?: ""

    val coverUrl: String?
        get() = currentTrack.e()?.telroRo?.coverURL

    val label: String
        get() = currentTrack.e()?.telroRo?.classicalData?.label ?: ""

    val labelNumber: String
        get() = currentTrack.e()?.telroRo?.classicalData?.labelNumber ?: ""

    val orchestras: String
        get() = currentTrack.e()?.telroRo?.classicalData?.orchestras ?: ""

    val performers: String
        get() = currentTrack.e()?.telroRo?.classicalData?.performers ?: ""

    val summary: String
        get() = currentTrack.e()?.telroRo?.summary ?: ""

    /**
     * Falls back to a fixed Dutch text when neither the telroRo name nor the song is present.
     */
    val title: String
        get() = currentTrack.e()?.telroRo?.name ?: currentTrack.e()?.song ?: "Geen data beschikbaar"

    fun publishTrackInfo() {
        val playedTrack = currentTrack.e()?.telroRo

        // Try to use telroRo item. If that's not available, fallback to track data.
        val artistName: String? = playedTrack?.artist ?: currentTrack.e()?.artist

        val trackName: String? = playedTrack?.name ?: currentTrack.e()?.song

        // Combine the two to a single string for the event, like:
        // Some Artist - Some Track
        val tracking: String = if (artistName != null) {
            artistName + (if (trackName != null) " - $trackName" else "")
        } else if (trackName != null) {
            trackName
        } else {
            ""
        }

        // A page view is sent on every call, even when the label is empty.
        trackPageLoad.trackPageView(PageTracking.PlayedTracksPage(tracking))
    }

    fun setPlayedTrack(playedTrack: PlayedTrack)
    {
        currentTrack.p(playedTrack)
    }

}

package app.tracks

import analytics.PageTracking
import analytics.tracking.PageViewTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.domain.model.PlayedTrack

class TrackViewModel(
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    private val currentTrack = MutableLiveData<PlayedTrack>()

    /**
     * Prefers the telroRo artist, then the played track's own artist, and otherwise an empty
     * string.
     */
    val artist: String
        get() = currentTrack.value?.telroRo?.artist ?: currentTrack.value?.artist ?: ""

    val composers: String
        get() = currentTrack.value?.telroRo?.classicalData?.composers ?: ""

    val conductors: String
        get() = currentTrack.value?.telroRo?.classicalData?.conductors ?: ""

    val coverUrl: String?
        get() = currentTrack.value?.telroRo?.coverURL

    val label: String
        get() = currentTrack.value?.telroRo?.classicalData?.label ?: ""

    val labelNumber: String
        get() = currentTrack.value?.telroRo?.classicalData?.labelNumber ?: ""

    val orchestras: String
        get() = currentTrack.value?.telroRo?.classicalData?.orchestras ?: ""

    val performers: String
        get() = currentTrack.value?.telroRo?.classicalData?.performers ?: ""

    val summary: String
        get() = currentTrack.value?.telroRo?.summary ?: ""

    /**
     * Falls back to a fixed Dutch text when neither the telroRo name nor the song is present.
     */
    val title: String
        get() = currentTrack.value?.telroRo?.name ?: currentTrack.value?.song ?: "Geen data beschikbaar"

    fun publishTrackInfo() {
        val playedTrack = currentTrack.value?.telroRo

        // Try to use telroRo item. If that's not available, fallback to track data.
        val artistName: String? = playedTrack?.artist ?: currentTrack.value?.artist

        val trackName: String? = playedTrack?.name ?: currentTrack.value?.song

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
        currentTrack.value = playedTrack
    }

}

/*
 * Builds PlayedTrackOverviewViewModel through a ViewModelProvider over the test's own
 * ViewModelStore, with the real loader, now-playing use case and repositories on ScreenBackend's
 * Apollo client. The model is created lazily on its first use in a test and is owned by the store.
 * closeScreen clears the store and then closes the backend. The tests check the date label and
 * track list for a chosen day, and that a refresh reloads the same tracks.
 */
package nl.obleria.npo.presentation.playedtrack.overview

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.LoadState
import app.format.DateFormats
import app.mapper.PlayedTrackMapper
import app.mapper.NowPlayingMapper
import app.nowplaying.NowPlayingUseCase
import app.playedtracks.PlayedTracksLoader
import app.resources.StringIds
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.obleria.npo.data.repository.NowPlayingRepositoryImpl
import nl.obleria.npo.data.repository.PlayedTracksRepositoryImpl
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.ScreenBackend.Companion.pagedList
import nl.obleria.npo.presentation.awaitItems
import nl.obleria.npo.presentation.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Played tracks of the flavour's channel, from the stand-in GraphQL server through the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class PlayedTrackOverviewViewModelTest {
    private val backend = ScreenBackend()
    private val context: Context = backend.context
    private val store = ViewModelStore()
    /**
     * Created through the provider, the model belongs to store, so store.clear() reaches it.
     */
    private val viewModel by lazy {
        ViewModelProvider(store, viewModelFactory {
            initializer {
                PlayedTrackOverviewViewModel(
                    context, PlayedTracksLoader(PlayedTracksRepositoryImpl(backend.apollo, PlayedTrackMapper())),
                    NowPlayingUseCase(NowPlayingRepositoryImpl(backend.apollo, NowPlayingMapper())),
                    backend.channel, backend.connectivity, backend.clicks, backend.pageViews,
                )
            }
        })[PlayedTrackOverviewViewModel::class.java]
    }

    /** The view model polls what is playing now until it is cleared. */
    @After
    fun closeScreen() {
        // Clearing first stops the now-playing polling before the backend it queries is closed.
        store.clear()
        backend.close()
    }

    @Test
    fun yesterdayIsLabelledSoAndListsThatDaysTracks() {
        // Yesterday at 16:02 in DateFormats.zone; if today there is the 10th, the timestamp falls
        // on the 9th at 16:02.
        val yesterday = ZonedDateTime.now(DateFormats.zone).minusDays(1).withHour(16).withMinute(2)
        viewModel.setTimestamp(yesterday.toInstant().toEpochMilli())

        // An empty observer makes the LiveData active before awaitValue reads it.
        viewModel.epochAsDateString.observeForever { }
        assertEquals(context.getString(StringIds.yesterday), viewModel.epochAsDateString.awaitValue())
        val tracks = viewModel.playedTracks.awaitItems { it.isNotEmpty() }
        // single fails unless exactly one of the day's tracks starts in the 16 o'clock hour.
        assertEquals("Zomernacht", tracks.single { it.from!!.hour == 16 }.song)
        // Every track's start, converted into DateFormats.zone, must fall on yesterday, so the set
        // holds one date.
        assertEquals(setOf(yesterday.toLocalDate()), tracks.map { it.from!!.withZoneSameInstant(DateFormats.zone).toLocalDate() }.toSet())
    }

    /** The list asks for its tracks again (a refresh): they load anew. */
    @Test
    fun aRefreshedListLoadsTheTracksAgain() {
        val list = pagedList<PlayedTrack> { a, b -> a == b }
        var loading = false
        var loads = 0
        // Counts finished refreshes: each Loading followed by NotLoading adds one, because loading
        // is read before it is updated.
        list.addLoadStateListener { if (loading && it.refresh is LoadState.NotLoading) loads++; loading = it.refresh is LoadState.Loading }
        viewModel.playedTracks.observeForever { CoroutineScope(Dispatchers.Main).launch { list.submitData(it) } }
        awaitUntil { loads == 1 }
        // The first load's items are kept, so the refreshed list can be compared with them.
        val tracks = list.snapshot().items

        list.refresh()
        awaitUntil { loads == 2 }
        assertEquals(tracks, list.snapshot().items)
    }
}

package nl.obleria.npo.presentation.playedtrack.overview

import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.format.DateFormats
import app.fullscreen.ConnectivityMonitor
import app.mapper.PlayedTrackMapper
import app.mapper.PlayedTrackMapper2
import app.nowplaying.NowPlayingUseCase
import app.playedtracks.PlayedTracksLoader
import app.resources.StringIds
import java.time.ZonedDateTime
import nl.obleria.npo.data.repository.NowPlayingRepositoryImpl
import nl.obleria.npo.data.repository.PlayedTracksRepositoryImpl
import nl.obleria.npo.presentation.StandInApi
import nl.obleria.npo.presentation.awaitItems
import nl.obleria.npo.presentation.awaitValue
import nl.obleria.npo.presentation.channel
import nl.obleria.npo.presentation.channelStore
import nl.obleria.npo.presentation.noTracking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.GetBuildFlavorChannelSlug

/** Played tracks of the flavour's channel, from the stand-in GraphQL server through the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class PlayedTrackOverviewViewModelTest {
    @get:Rule
    val api = StandInApi()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = ViewModelStore()
    private val viewModel by lazy {
        ViewModelProvider(store, viewModelFactory {
            initializer {
                PlayedTrackOverviewViewModel(
                    context, PlayedTracksLoader(PlayedTracksRepositoryImpl(api.remoteClient, PlayedTrackMapper())),
                    NowPlayingUseCase(NowPlayingRepositoryImpl(api.remoteClient, PlayedTrackMapper2())),
                    GetBuildFlavorChannelSlug(channelStore(channel("npo-radio-2", "Radio 2"))), ConnectivityMonitor(context),
                    PageClickTracker(noTracking), PageViewTracker(noTracking),
                )
            }
        })[PlayedTrackOverviewViewModel::class.java]
    }

    /** The view model polls what is playing now until it is cleared. */
    @After
    fun closeScreen() = store.clear()

    @Test
    fun theChannelsPlayedTracksAreListedNewestFirstWithTheTrackPlayingNow() {
        // the day on which the track playing now started
        viewModel.setTimestamp(System.currentTimeMillis() - 2 * 60_000)

        val tracks = viewModel.playedTracks.awaitItems { it.isNotEmpty() }

        assertEquals("De lange weg", tracks.first().song)
        assertEquals(tracks.mapNotNull { it.from }.sortedDescending(), tracks.mapNotNull { it.from })
        assertEquals("De lange weg", viewModel.nowPlayingItem.awaitValue { it != null }?.song)
    }

    @Test
    fun yesterdayIsLabelledSoAndListsThatDaysTracks() {
        val yesterday = ZonedDateTime.now(DateFormats.zone).minusDays(1).withHour(16).withMinute(2)
        viewModel.setTimestamp(yesterday.toInstant().toEpochMilli())

        viewModel.epochAsDateString.observeForever { }
        assertEquals(context.getString(StringIds.yesterday), viewModel.epochAsDateString.awaitValue())
        val tracks = viewModel.playedTracks.awaitItems { it.isNotEmpty() }
        assertEquals("Zomernacht", tracks.single { it.from!!.hour == 16 }.song)
        assertEquals(setOf(yesterday.toLocalDate()), tracks.map { it.from!!.withZoneSameInstant(DateFormats.zone).toLocalDate() }.toSet())
    }
}

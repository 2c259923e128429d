/*
 * Constructs HomeViewModel with repositories over the backend's Apollo client and channel, plus
 * bridges over its config. The tests poll its live data with awaitUntil. One checks the order and
 * content types of the headlines and the title of what is on air. The other stops the servers to
 * force ERROR, then restarts them on the same port so a refresh can succeed.
 */
package nl.obleria.npo.presentation.home

import app.classical.GetClassicalArtist
import app.classical.SearchClassical
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigFlagAccessor
import app.config.bridge.ConfigResetBridge
import app.config.bridge.ConfigStateBridge
import app.config.bridge.ConfigSuspendFetcher
import app.mapper.ChannelMapper
import app.mapper.NowPlayingMapper
import app.nowplaying.NowPlayingUseCase
import app.player.progress.ProgressSource
import homecontent.GetHomeContentUseCase
import nl.obleria.npo.data.repository.ChannelRepositoryImpl
import nl.obleria.npo.data.repository.HomeRepositoryImpl
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.data.repository.NowPlayingRepositoryImpl
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.presentation.ScreenBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.StandInServers
import usecase.GetThemeChannelsUseCase

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val backend = ScreenBackend()
    private val viewModel = HomeViewModel(
        ProgressSource(backend.progress),
        ConfigStateBridge(backend.config),
        ConfigEnableBridge(backend.config),
        ConfigSuspendFetcher(backend.config),
        ConfigResetBridge(backend.config),
        GetHomeContentUseCase(HomeRepositoryImpl(backend.apollo, backend.channel)),
        SearchClassical(backend.classical),
        GetThemeChannelsUseCase(ChannelRepositoryImpl(backend.apollo, ChannelMapper())),
        GetClassicalArtist(backend.classical),
        backend.channel,
        NowPlayingUseCase(NowPlayingRepositoryImpl(backend.apollo, NowPlayingMapper())),
        ConfigFlagAccessor(backend.config),
        backend.connectivity,
        backend.clicks,
        backend.pageViews
    )

    @After
    fun stop() {
        // The view model's work is cancelled before the backend it uses is shut down.
        viewModel.cancelJob()
        backend.close()
    }

    /**
     * Only a final state counts; INITIAL or LOADING keep the wait going.
     */
    private fun settled() = viewModel.stateLiveData.value.let { it == DataState.SUCCESS || it == DataState.ERROR || it == DataState.EMPTY }

    @Test
    fun homeShowsTheChannelsHeadlinesInTheirOrderAndWhatIsOnAirNow() {
        awaitUntil { settled() }
        assertEquals(DataState.SUCCESS, viewModel.stateLiveData.value)
        assertEquals(
            listOf(
                "De nieuwe Top 40", "Luister De Ochtendshow", "Podcast: Achter de hit", "Wat is er vandaag te horen?",
                "Doe mee met de zomeractie"
            ),
            viewModel.headlines.value!!.map { it.title }
        )
        // The first three headlines must carry an article, a programme and a podcast feed, checked
        // by their content type names.
        assertEquals(
            listOf("cms_app_headline_article", "cms_app_headline_programme", "cms_app_headline_podcast_feed"),
            viewModel.headlines.value!!.take(3).map { it.headlineContent?.typename }
        )

        // An observer is registered so the now-playing live data is active while the load runs.
        viewModel.nowPlayingLiveData.observeForever { }
        viewModel.loadNowPlayingItemHome(backend.context)
        awaitUntil { viewModel.nowPlayingLiveData.value != null }
        assertEquals("De Ochtendshow", viewModel.nowPlayingLiveData.value!!.title)
    }

    @Test
    fun aFailedLoadIsAnErrorThatTheRefreshClears() {
        awaitUntil { settled() }
        // The port is kept so the servers can come back on the address the client still uses.
        val port = java.net.URI(backend.servers.baseUrl()).port
        backend.servers.stop()
        viewModel.fetchHomeContent()
        awaitUntil { viewModel.stateLiveData.value == DataState.ERROR }

        StandInServers.start(port).use {
            viewModel.fetchHomeContent()
            awaitUntil { viewModel.stateLiveData.value == DataState.SUCCESS }
            // After the refresh, all five headlines checked in the other test are back.
            assertEquals(5, viewModel.headlines.value!!.size)
        }
    }
}

package nl.obleria.npo.presentation.guide

import analytics.AnalyticsEvent2
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.format.DateFormats
import broadcasts.GetBroadcastsByDateUseCase
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.presentation.ScreenBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.StandInServers

@RunWith(RobolectricTestRunner::class)
class GuideViewModelTest {
    private val backend = ScreenBackend()
    private val viewModel = GuideViewModel(
        backend.context,
        ConfigStateBridge(backend.config),
        ConfigEnableBridge(backend.config),
        GetBroadcastsByDateUseCase(backend.broadcasts),
        backend.connectivity,
        backend.clicks,
        backend.pageViews
    )

    @After
    fun stop() = backend.close()

    private fun broadcastIds() = viewModel.broadcastsLiveData.value.orEmpty().map { it.id }

    private fun settled() = viewModel.dataStateLiveData.value.let { it != DataState.INITIAL && it != DataState.LOADING }

    private fun day(offset: Long) = ZonedDateTime.now(DateFormats.zone).plusDays(offset).toEpochSecond() * 1000

    @Test
    fun theGuideShowsTodaysBroadcastsOfTheChannelAndAnotherDayReloads() {
        awaitUntil { settled() && broadcastIds().isNotEmpty() }
        assertEquals(listOf("bb-202", "bb-203", "bb-204"), broadcastIds())
        assertEquals(DataState.SUCCESS, viewModel.dataStateLiveData.value)

        viewModel.selectDate(day(1))
        viewModel.onSelectedDateClicked()
        awaitUntil { broadcastIds() == listOf("bb-205") }
        assertEquals(DataState.SUCCESS, viewModel.dataStateLiveData.value)
        assertTrue(backend.tracked.last() is AnalyticsEvent2.GuideFilteringEvent)
    }

    @Test
    fun theChosenDayIsNamedRelativeToTodayAndOtherDaysByTheirDate() {
        val labels = mutableListOf<String>()
        viewModel.formattedDateLiveData.observeForever { labels += it }
        for (offset in listOf(-1L, 1L, 3L)) viewModel.selectDate(day(offset))
        awaitUntil { labels.size == 4 }

        val inThreeDays = ZonedDateTime.now(DateFormats.zone).plusDays(3).format(DateFormats.weekdayDateFormatter)
        assertEquals(listOf("Vandaag", "Gisteren", "Morgen", inThreeDays), labels)
    }

    @Test
    fun aDayWithoutBroadcastsIsEmptyAndAFailedRequestIsAnErrorThatTheRetryClears() {
        awaitUntil { settled() }
        viewModel.selectDate(day(2))
        awaitUntil { settled() }
        assertEquals(DataState.EMPTY, viewModel.dataStateLiveData.value)

        viewModel.selectDate(day(0))
        awaitUntil { settled() }
        val port = java.net.URI(backend.servers.baseUrl()).port
        backend.servers.stop()
        viewModel.fetchBroadcasts()
        awaitUntil { viewModel.dataStateLiveData.value == DataState.ERROR }
        assertEquals(emptyList<String>(), broadcastIds())

        StandInServers.start(port).use {
            viewModel.fetchBroadcasts()
            awaitUntil { viewModel.dataStateLiveData.value == DataState.SUCCESS }
            assertEquals(listOf("bb-202", "bb-203", "bb-204"), broadcastIds())
        }
    }
}

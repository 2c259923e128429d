/*
 * Builds a real ChartViewModel over ChartRepositoryImpl and checks three things: subscription
 * alarms, the path taken when exact alarms are not allowed, and the filter and search over the
 * loaded chart. setUp wires the repository, the use cases and TimerManager in that order. Every
 * test then loads the "top-40" chart through loadTopForty before it does anything else. Alarms are
 * read from Robolectric's shadow AlarmManager, so a subscription's effect shows up as a scheduled
 * PendingIntent, and no scheduled alarm shows up as null.
 */
package nl.obleria.npo.presentation.chart

import android.app.AlarmManager
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import app.mapper.ChartItemEntityMapper
import app.mapper.ChartItemMapper
import app.mapper.ChartEditionMapper
import chart.ChartCurrentUseCase
import chart.ChartItemAddUseCase
import chart.ChartItemDeleteUseCase
import chart.ChartItemRemoveUseCase
import chart.ChartListUseCase
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.data.repository.ChartRepositoryImpl
import nl.obleria.npo.domain.model.BaseChartItem
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.awaitValue
import nl.obleria.npo.presentation.sleeptimer.TimerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The chart screen's view model over the app's chart repository: the current edition from the
 * stand-in GraphQL server, subscriptions in the app's Room database and alerts through TimerManager.
 */
@RunWith(RobolectricTestRunner::class)
class ChartViewModelTest {
    private val backend = ScreenBackend()
    private val context: Context = backend.context
    /**
     * peekNextScheduledAlarm on this shadow returns null when nothing is scheduled; the tests use
     * that null to assert that no alert was set.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private lateinit var viewModel: ChartViewModel
    private lateinit var chart: LiveData<List<BaseChartItem>>

    @Before
    fun setUp() {
        // Allowed by default for every test; withoutExactAlarmAccessTheSettingsOpenAndNoAlertIsSet
        // switches it off again before it subscribes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val repository = ChartRepositoryImpl(
            backend.apollo, backend.channel, backend.database.getDownloadDao(), ChartEditionMapper(), ChartItemEntityMapper(),
            ChartItemMapper(), Dispatchers.IO,
        )
        viewModel = ChartViewModel(
            ChartCurrentUseCase(repository), ChartListUseCase(repository), ChartItemAddUseCase(repository),
            ChartItemRemoveUseCase(repository), ChartItemDeleteUseCase(repository), TimerManager(context),
            backend.clicks, backend.pageViews,
        )
        // The empty observers keep both LiveData active for the whole test, so their values keep
        // being produced while awaitValue polls them.
        chart = viewModel.chartItemsWithHeaders
        chart.observeForever { }
        viewModel.loadingStateLiveData.observeForever { }
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Drops the header rows so that counts and indexes refer to tracks only.
     */
    private fun tracks(items: List<BaseChartItem>) = items.filterIsInstance<ChartItem>()

    private fun loadTopForty(): List<ChartItem> {
        viewModel.fetchChartItems("top-40")
        // Waits for all five tracks of the edition, so a partly loaded list never reaches the
        // tests.
        return tracks(chart.awaitValue { tracks(it).size == 5 })
    }

    @Test
    fun unsubscribingCancelsTheAlertAndAnItemWithoutAirTimeGetsNone() {
        val first = loadTopForty().first()
        viewModel.subscribeToItem(first)
        // savedIntent is the Intent the alarm's PendingIntent would fire; its timerId is
        // "subscribed_chart_item-" followed by the track id.
        val fired = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent
        assertEquals("subscribed_chart_item-tr-1", fired.getStringExtra("timerId"))
        assertNotNull(TimerManager(context).loadTimer("subscribed_chart_item-tr-1"))
        // Waits until the subscription is reflected in the list before unsubscribing, so the
        // unsubscribe acts on a stored subscription.
        chart.awaitValue { list -> tracks(list).single { it.trackId == "tr-1" }.subscribed }
        viewModel.unsubscribeFromItem(first)

        assertNull(alarms.peekNextScheduledAlarm())
        assertNull(TimerManager(context).loadTimer("subscribed_chart_item-tr-1"))
        chart.awaitValue { list -> tracks(list).none { it.subscribed } }

        // The same track with no broadcast time has no moment to alert at, so no alarm is
        // scheduled.
        viewModel.subscribeToItem(first.copy(broadcastTime = null))
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun withoutExactAlarmAccessTheSettingsOpenAndNoAlertIsSet() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val first = loadTopForty().first()

        viewModel.subscribeToItem(first)

        assertNull(alarms.peekNextScheduledAlarm())
        // Instead of scheduling, the subscription starts the system screen that asks for
        // exact-alarm access; the application shadow records that start.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, opened.action)
    }

    @Test
    fun theSubscribedFilterKeepsOnlySubscribedTracksAndSearchMatchesArtistOrTitle() {
        val items = loadTopForty()

        // With nothing subscribed yet, this filter leaves no tracks, and the loading state reports
        // NO_FILTERED_ITEMS rather than an empty load.
        viewModel.setShowProgress(true)
        chart.awaitValue { tracks(it).isEmpty() }
        assertEquals(ChartViewModel.LoadingAndSearchState.NO_FILTERED_ITEMS, viewModel.loadingStateLiveData.awaitValue())

        // The fourth track in the list has the id tr-3, so list index and track id are not the
        // same thing here.
        viewModel.subscribeToItem(items[3])
        assertEquals(listOf("tr-3"), tracks(chart.awaitValue { tracks(it).size == 1 }).map { it.trackId })

        viewModel.setShowProgress(false)
        // The upper-case query still matches three tracks, so matching ignores case; the tracks
        // keep their chart order: tr-1, tr-5, tr-3.
        viewModel.search("LICHT")
        assertEquals(listOf("tr-1", "tr-5", "tr-3"), tracks(chart.awaitValue { tracks(it).size == 3 }).map { it.trackId })
    }
}

/*
 * Builds GuideViewModel on the backend's config, broadcasts and tracking. The tests drive it only
 * through selectDate and fetchBroadcasts and poll its live data with awaitUntil. They cover the
 * chosen day's label and the EMPTY, ERROR and SUCCESS states, including servers stopped and
 * restarted on the same port. They also check how GuideEpisodeAdapter binds today's, yesterday's
 * and tomorrow's broadcasts to live or archive rows.
 */
package nl.obleria.npo.presentation.guide

import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.format.DateFormats
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import broadcasts.GetBroadcastsByDateUseCase
import episodelist.GuideEpisodeAdapter
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.presentation.ScreenBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * True once the state has left INITIAL and LOADING, whatever it ended in.
     */
    private fun settled() = viewModel.dataStateLiveData.value.let { it != DataState.INITIAL && it != DataState.LOADING }

    /**
     * Epoch milliseconds for this moment plus offset days in the app's zone; for example, offset
     * -1 is the same time yesterday.
     */
    private fun day(offset: Long) = ZonedDateTime.now(DateFormats.zone).plusDays(offset).toEpochSecond() * 1000

    @Test
    fun theChosenDayIsNamedRelativeToTodayAndOtherDaysByTheirDate() {
        val labels = mutableListOf<String>()
        // The observer also records the label posted before any selectDate. So four labels means
        // today's plus the three picked days.
        viewModel.formattedDateLiveData.observeForever { labels += it }
        for (offset in listOf(-1L, 1L, 3L)) viewModel.selectDate(day(offset))
        awaitUntil { labels.size == 4 }

        // Days other than yesterday, today and tomorrow are named by weekdayDateFormatter in the
        // app's zone.
        val inThreeDays = ZonedDateTime.now(DateFormats.zone).plusDays(3).format(DateFormats.weekdayDateFormatter)
        assertEquals(listOf("Vandaag", "Gisteren", "Morgen", inThreeDays), labels)
    }

    @Test
    fun aDayWithoutBroadcastsIsEmptyAndAFailedRequestIsAnErrorThatTheRetryClears() {
        // The first load of the initial day is awaited, so the state read next belongs to the
        // picked day.
        awaitUntil { settled() }
        viewModel.selectDate(day(2))
        awaitUntil { settled() }
        // Day +2 is expected to hold no broadcasts, which must give EMPTY rather than SUCCESS.
        assertEquals(DataState.EMPTY, viewModel.dataStateLiveData.value)

        viewModel.selectDate(day(0))
        awaitUntil { settled() }
        // The port is kept so the servers can come back on the address the client still uses.
        val port = java.net.URI(backend.servers.baseUrl()).port
        backend.servers.stop()
        // A fetch with the servers down must end in ERROR and leave no broadcasts.
        viewModel.fetchBroadcasts()
        awaitUntil { viewModel.dataStateLiveData.value == DataState.ERROR }
        assertEquals(emptyList<String>(), broadcastIds())

        // use stops the restarted servers when the block ends.
        StandInServers.start(port).use {
            viewModel.fetchBroadcasts()
            awaitUntil { viewModel.dataStateLiveData.value == DataState.SUCCESS }
            // today holds one broadcast of each programme; which comes first follows the hour
            assertEquals(listOf("Avondklanken", "De Ochtendshow", "Middag met Mila"), viewModel.broadcastsLiveData.value.orEmpty().map { it.name.orEmpty() }.sorted())
        }
    }

    @Test
    fun theBroadcastOnAirGetsTheLiveControlsAndOnlyAPastOneWithAudioCanBePlayed() {
        val played = mutableListOf<Episode>()
        val live = mutableListOf<Episode>()
        // The second callback collects broadcasts handed to play and the third those handed to the
        // live controls; the other two do nothing.
        val adapter = GuideEpisodeAdapter({}, { played += it }, { live += it }, {})
        // Rows are inflated in a RecyclerView themed with AppTheme.
        val parent = RecyclerView(ContextThemeWrapper(backend.context, nl.obleria.npo.R.style.AppTheme))
            .apply { layoutManager = LinearLayoutManager(context) }
        // Selects the day when given and waits for a non-empty list. It then creates and binds a
        // holder for every row by hand. The null submit drops the previous day's list first, so
        // the new list is not diffed against it.
        fun show(offset: Long?): List<RecyclerView.ViewHolder> {
            offset?.let { viewModel.selectDate(day(it)) }
            awaitUntil { settled() && broadcastIds().isNotEmpty() }
            adapter.submitList(null)
            adapter.submitList(viewModel.broadcastsLiveData.value)
            return (0 until adapter.itemCount).map { position ->
                adapter.createViewHolder(parent, adapter.getItemViewType(position))
                    .also { adapter.bindViewHolder(it, position) }
            }
        }
        fun playButton(holder: RecyclerView.ViewHolder) =
            holder.itemView.findViewById<View>(app.resources.ViewIds.promoButton)

        val today = show(null)
        // Today exactly one row is an EpisodeViewHolder, the broadcast on air. Its stop/play
        // button hands that broadcast to the live callback.
        assertEquals(1, today.count { it is GuideEpisodeAdapter.EpisodeViewHolder })
        today.first { it is GuideEpisodeAdapter.EpisodeViewHolder }
            .itemView.findViewById<View>(app.resources.ViewIds.btnStopPlay).performClick()
        assertEquals(1, live.size)

        val yesterday = show(-1)
        // Every row for yesterday is an archive row with its play button visible. Tapping the
        // first row's button passes the first broadcast to the play callback.
        assertTrue(yesterday.all { it is GuideEpisodeAdapter.ArchiveEpisodeViewHolder && playButton(it).visibility == View.VISIBLE })
        playButton(yesterday.first()).performClick()
        assertEquals(listOf(viewModel.broadcastsLiveData.value!!.first()), played)

        val tomorrow = show(1)
        // Tomorrow's rows are archive rows too, but none may show the play button.
        assertFalse(tomorrow.any { it !is GuideEpisodeAdapter.ArchiveEpisodeViewHolder || playButton(it).visibility == View.VISIBLE })
    }
}

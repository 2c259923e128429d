/*
 * Tests the downloads edit adapter on its own, without starting the app. Rows come from offline
 * items paired with a selected flag and are bound into a RecyclerView that is measured and laid
 * out by hand, then clicked. The second lambda given to the adapter records each tap's position
 * and the selection it asks for.
 */
package nl.obleria.npo.presentation.player.download.edit

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.presentation.ScreenGraph
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The downloads edit list: a tap on a row asks for the opposite of the selection that row shows. */
@RunWith(RobolectricTestRunner::class)
class DownloadEditAdapterTest {
    @get:Rule
    val graph = ScreenGraph()

    /**
     * Builds an offline item from podcast episode n with the value 60L * n (180 for n = 3) and n
     * again after the offline helper, so each row differs.
     */
    private fun item(n: Int): OfflinePlayerItem {
        val episode = Episode(type = EpisodeType.PODCAST, id = "ep-$n", mid = "EP_$n", feedId = "pc-1", name = "Aflevering $n")
        return OfflinePlayerItem(
            episode.identifier, episode.mid, episode.itemType, episode.feedIdentifier, episode.title, episode.subtitle, null,
            60L * n, episode.audioStreamUrl, graph.offline.offlineHelper(episode), n, null,
        )
    }

    @Test
    fun aTapOnARowAsksForTheOppositeOfItsSelection() {
        val taps = mutableListOf<Pair<Int, Boolean>>()
        // The first lambda ignores its calls; only the selection callback is checked.
        val adapter = DownloadEditAdapter({ _, _ -> }) { position, selected -> taps += position to selected }
        // The themed context lets the row layouts resolve the app theme's attributes when they
        // inflate.
        val list = RecyclerView(ContextThemeWrapper(graph.context, nl.obleria.npo.R.style.AppTheme)).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(listOf(item(1) to false, item(2) to true, item(3) to false))
        // Without a measure and layout pass no view holders exist; the 5000 pixel height leaves
        // room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)

        // Position 2 holds item 3, shown unselected, so its tap asks for true; position 1 holds
        // item 2, shown selected, so it asks for false. The reverse tap order shows that positions
        // are reported, not tap counts.
        listOf(2, 1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }

        assertEquals(listOf(2 to true, 1 to false), taps)
    }
}

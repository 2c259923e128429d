/*
 * Checks that the adapter re-picks its card type when the list shrinks. A RecyclerView with the
 * app's theme is given two banners and then one. After each commit it is measured and laid out.
 * The holder left at position 0 must then be the icon holder.
 */
package app.list.adapters

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.domain.model.EventBanner
import nl.obleria.npo.presentation.awaitMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home carousel: one banner takes the icon card, several take the image card. */
@RunWith(RobolectricTestRunner::class)
class EventBannerAdapterTest {

    @Test
    fun aSingleBannerLeftOfTwoTakesTheIconCard() {
        // The click handler does nothing, because no click is made here.
        val adapter = EventBannerAdapter { }
        // The item layouts are inflated in a context themed with AppTheme, so attributes that the
        // theme supplies resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), nl.obleria.npo.R.style.AppTheme)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, a layout pass puts holders straight at their final positions
            // without change animations.
            itemAnimator = null
            this.adapter = adapter
        }
        val banners = listOf(EventBanner(id = "ev-1", title = "Stem op jouw Top 40"), EventBanner(id = "ev-2", title = "Kaarten"))
        // The two-banner list comes first, so the one-banner case is reached by a diff from two
        // items rather than on a fresh adapter.
        for (shown in listOf(banners, banners.take(1))) {
            var done = false
            // submitList diffs off the main thread and runs this callback once the new list is
            // committed.
            adapter.submitList(shown) { done = true }
            // The lambda yields null until the commit callback has set done, and awaitMain keeps
            // the main looper running until then.
            awaitMain({ done.takeIf { it } })
            // An exact 1080 by 2000 measure and the layout that follows make the RecyclerView bind
            // holders; without them findViewHolderForAdapterPosition has nothing to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
        }

        assertTrue(list.findViewHolderForAdapterPosition(0) is EventBannerAdapter.EventBannerIconViewHolder)
    }
}

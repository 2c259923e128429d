/*
 * Registers an observer that logs each insert, change and removal the adapter reports. It then
 * submits one programme unticked and the same programme ticked. The expected log of one insert
 * then one change requires the adapter's diff to match the two pairs as the same row with changed
 * content.
 */
package nl.obleria.npo.presentation.favorite.edit

import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites edit list: ticking a favourite changes its row in place; the row is not taken out and put back. */
@RunWith(RobolectricTestRunner::class)
class FavoriteListItemEditAdapterTest {

    @Test
    fun tickingAFavouriteChangesItsRowInPlace() {
        val adapter = FavoriteListItemEditAdapter({ _, _ -> }, { _, _ -> })
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changes += "changed" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed" }
        })
        val programme = Program(id = "pr-1", slug = "de-ochtendshow", name = "De Ochtendshow")
        adapter.submitList(listOf(programme to false))
        var ticked = false
        adapter.submitList(listOf(programme to true)) { ticked = true }
        // takeIf turns the unset flag into null, so awaitMain gets a value only once the second
        // list's commit callback has run.
        awaitMain({ ticked.takeIf { it } })

        assertEquals(listOf("inserted", "changed"), changes)
    }
}

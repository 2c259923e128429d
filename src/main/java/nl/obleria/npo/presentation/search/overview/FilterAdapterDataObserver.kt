/*
 * Scrolls the fragment's episode list back to position 0 whenever the observed adapter reports a
 * full data change, a changed range or a moved range.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.recyclerview.widget.RecyclerView

class FilterAdapterDataObserver(
    private val fragment: SearchResultOverviewFragment,
) : RecyclerView.AdapterDataObserver() {
    // Any change of the adapter's data scrolls the list back to its start
    override fun onChanged() {
        fragment.binding.episodeList.scrollToPosition(0)
    }

    /**
     * The range is not inspected, so a change to positions 5..7 still jumps back to position 0.
     */
    override fun onItemRangeChanged(
        positionStart: Int,
        itemCount: Int,
    ) {
        fragment.binding.episodeList.scrollToPosition(0)
    }

    override fun onItemRangeMoved(
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int,
    ) {
        fragment.binding.episodeList.scrollToPosition(0)
    }
}

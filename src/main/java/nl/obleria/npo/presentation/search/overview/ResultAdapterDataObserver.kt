package nl.obleria.npo.presentation.search.overview

import androidx.recyclerview.widget.RecyclerView

class ResultAdapterDataObserver(
    private val fragment: SearchResultOverviewFragment,
) : RecyclerView.AdapterDataObserver() {
    /**
     * Scroll to the top position if the change starts at the top.
     * Otherwise, keep the current scroll position.
     */
    override fun onItemRangeChanged(
        positionStart: Int,
        itemCount: Int,
    ) {
        // For example, a change covering positions 0..2 resets searchResultsList, while one starting at
        // 3 leaves the scroll untouched.
        if (positionStart == 0) {
            fragment.binding.searchResultsList.scrollToPosition(0)
        }
    }

    /**
     * Scroll to the top position if the change starts at the top.
     * Otherwise, keep the current scroll position.
     */
    override fun onItemRangeInserted(
        positionStart: Int,
        itemCount: Int,
    ) {
        if (positionStart == 0) {
            fragment.binding.searchResultsList.scrollToPosition(0)
        }
    }

    /**
     * Scroll to the top position if the item is moved away from the top position.
     * Otherwise, keep the current position.
     */
    override fun onItemRangeMoved(
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int,
    ) {
        // Only the source position counts, so moving an item from 5 to 0 does not reset.
        if (fromPosition == 0) {
            fragment.binding.searchResultsList.scrollToPosition(0)
        }
    }
}

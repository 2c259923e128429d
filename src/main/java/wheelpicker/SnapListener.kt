package wheelpicker

/**
 * Told by SnapChangeListener which item a snapping RecyclerView has settled on, and whether a
 * scroll brought it there.
 */
interface SnapListener {
    fun onItemSelected(position: Int, isUserScrolled: Boolean)
}

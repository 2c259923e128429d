package recycler

/**
 * Told which option the user picked in a BottomSheetSpinner, or that none is selected any more.
 */
interface OnItemSelectedListener {
    fun onItemSelected(position: Int)

    fun onNothingSelected()
}

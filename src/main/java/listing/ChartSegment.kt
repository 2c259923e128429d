package listing

/**
 * A block of chart positions, from [id] up to [end] inclusive. The chart's position picker lists
 * one per page, titled with the range, and scrolls to the item at position [id].
 */
data class ChartSegment(
    val id: Int,
    val end: Int,
) {
    val title: String get() = "$id-$end"
}

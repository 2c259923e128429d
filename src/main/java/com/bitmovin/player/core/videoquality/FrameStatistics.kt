package com.bitmovin.player.core.videoquality

internal object FrameStatistics {
    /**
     * Removes elements from a list (start to end) as long as the predicate is true.
     *
     * The first false result will stop the processing, meaning following elements may not be filtered.
     */
    fun removeWhile(iterable: MutableIterable<Long>, predicate: (Long) -> Boolean): Boolean {
        var removed = false
        val it = iterable.iterator()
        // The first element failing the predicate is read but kept, and the scan stops there.
        while (it.hasNext() && predicate(it.next())) {
            it.remove()
            removed = true
        }
        return removed
    }

    fun average(list: List<Long>) = list.averageInterval()
}

/**
 * Averages the gaps between neighbours: [0, 40, 100] gives gaps 40 and 60, average 50. With fewer
 * than two entries there is no gap, and the average is NaN.
 */
private fun List<Long>.averageInterval(): Float {
    return buildList {
        var previous = 0L
        forEachIndexed { index, frameTime ->
            when (index) {
                0 -> previous = frameTime
                else -> {
                    val latestFrameRate = frameTime - previous
                    add(latestFrameRate)
                    previous = frameTime
                }
            }
        }
    }.average().toFloat()
}

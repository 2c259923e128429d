package formatting

/**
 * A download's progress (0 to 100) as a whole percentage for labels: 42.9 gives "42%".
 */
object PercentFormat {
    fun format(progress: Float): String = "${progress.toInt()}%"
}

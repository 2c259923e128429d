package nl.telmelia.tag.sdk.atinternet

private const val MILLIS_IN_SECOND = 1000

/**
 * Piano takes clip positions and durations in whole milliseconds; 1.5 seconds becomes 1500.
 */
internal fun secondsToMilliseconds(seconds: Double): Int = (seconds * MILLIS_IN_SECOND).toInt()

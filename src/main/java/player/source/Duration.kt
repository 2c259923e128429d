/*
 * Converts a fractional duration between TimeUnits, dividing when moving to a coarser unit (1500.0
 * ms to seconds gives 1.5) and multiplying otherwise.
 */
package player.source

import java.util.concurrent.TimeUnit

fun convertDuration(value: Double, from: TimeUnit, to: TimeUnit): Double {
    if (from === to) return value
    return if (from.ordinal < to.ordinal) {
        value / from.convert(1, to)
    } else {
        value * to.convert(1, from)
    }
}

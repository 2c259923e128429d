package player.source

import java.util.concurrent.TimeUnit

fun convertDuration(d: Double, from: TimeUnit, to: TimeUnit): Double {
    if (from === to) return d
    // TimeUnit ordinals rise with unit size. For example, 1500.0 ms to seconds is 1500 / 1000 =
    // 1.5.
    return if (from.ordinal < to.ordinal) {
        d / from.convert(1, to)
    } else {
        d * to.convert(1, from)
    }
}

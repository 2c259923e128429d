/*
 * Hands out Timers from an injectable factory, defaulting to a new java.util.Timer.
 */
package com.bitmovin.player.core.timer

import java.util.Timer

internal class TimerProvider(private val provideTimer: () -> Timer = { Timer() }) {
    fun createTimer(): Timer {
        return provideTimer()
    }
}

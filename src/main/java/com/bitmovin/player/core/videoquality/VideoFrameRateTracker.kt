package com.bitmovin.player.core.videoquality

import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.time.TimeProvider
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Provides a frame rate estimation using the rendered frames of the player.
 *
 * ## Design
 *
 * The only feedback available from the player is calls to `onFrameRendered`.
 *
 * Instead of counting how often these calls appear, the time between function calls is measured
 * for a window of one second of history and an average is built over it.
 */
internal class VideoFrameRateTracker(private val bitmovinExoPlayer: ExoPlayerApi, private val timeProvider: TimeProvider) :
    VideoFrameRateProvider {

    /**
     * A list of timestamps of `onFrameRendered` calls.
     */
    private val timestamps: MutableList<Long> = mutableListOf()

    /**
     * For all accesses to the timestamps list a lock is used to avoid either concurrent operations
     * or concurrent modification exceptions when the list is accessed from different threads.
     */
    private val lock = ReentrantLock()

    /**
     * Every rendered frame appends the current time, so the list stays in ascending order.
     */
    init {
        bitmovinExoPlayer.addVideoListener(::onFrameRendered)
    }

    override val currentVideoFrameRate: Float
        get() = calculateFrameRate()

    /**
     * With timestamps 0, 40, 80 and 120 ms in the window, the average gap is 40 ms, giving 1 / 40
     * * 1000 = 25 frames per second.
     */
    private fun calculateFrameRate(): Float {
        val windowSize: Long = 1000

        val currentTime = timeProvider.currentTime
        val startOfWindow = currentTime - windowSize

        val windowedTimestampList = lock.withLock {
            // Relies on ascending order: scanning from the end stops at the first timestamp older
            // than one second.
            timestamps.takeLastWhile { it >= startOfWindow }
        }

        // Fewer than two timestamps give no interval, so 0 or 1 is returned.
        if (windowedTimestampList.size < 2) {
            return windowedTimestampList.size.toFloat()
        }

        // Measure the times between the frames instead of using the window size
        val averageIntervalInMillis = FrameStatistics.average(windowedTimestampList)

        // framerate is 1 frame / x ms, but we want in seconds
        return 1 / averageIntervalInMillis * 1000
    }

    private fun onFrameRendered(): Boolean {
        val windowSize = 1000 // 1 second

        return lock.withLock {
            val currentTime = timeProvider.currentTime
            val windowStart = currentTime - windowSize

            // Timestamps older than one second are dropped from the front, so the list never holds
            // more than one second of history.
            FrameStatistics.removeWhile(timestamps) { it < windowStart }

            timestamps.add(currentTime)
        }
    }

    override fun dispose() {
        bitmovinExoPlayer.removeVideoListener(::onFrameRendered)
    }
}

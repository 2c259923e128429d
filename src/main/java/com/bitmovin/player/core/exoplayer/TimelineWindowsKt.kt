/*
 * Looks up ExoPlayer timeline windows and periods by player source ID and by time. A linear scan
 * matches each window's media item source ID and backs the find, require and manifest helpers.
 * Period lookups go from a period UID to its window and then to that window's source ID. The time
 * lookup turns seconds into a period position counted within the window.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.core.time.toMicroseconds
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.bitmovin.player.core.exoplayer.HlsManifest

/**
 * Allocates a new Window on each call, so callers can keep the result while other lookups run.
 */
private fun Timeline.windowAt(windowIndex: Int): Timeline.Window {
    return Timeline.Window().also {
        getWindow(windowIndex, it)
    }
}

internal fun Timeline.windowOrNull(windowIndex: Int): Timeline.Window? {
    // The range check turns out-of-range indexes, including any index on an empty timeline, into
    // null.
    return if (windowIndex in 0..<windowCount) windowAt(windowIndex) else null
}

/**
 * Reuses one Window for the whole scan and stops at the first match, so the returned window is
 * filled with that index's data.
 */
private fun Timeline.findWindowWithIndex(sourceId: String): Pair<Int, Timeline.Window>? {
    val window = Timeline.Window()
    repeat(windowCount) { index ->
        getWindow(index, window)
        if (window.mediaItem.getSourceId() == sourceId) {
            return index to window
        }
    }
    return null
}

internal fun Timeline.requireWindow(sourceId: String): Timeline.Window {
    return findWindow(sourceId) ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")
}

internal fun Timeline.findWindow(source: String): Timeline.Window? {
    return findWindowWithIndex(source)?.second
}

internal fun Timeline.findWindowIndex(source: String): Int? {
    return findWindowWithIndex(source)?.first
}

internal fun Timeline.dashManifestFor(sourceId: String): DashManifest? {
    return findWindow(sourceId)?.k as? DashManifest
}

internal fun Timeline.hlsManifestFor(sourceId: String): HlsManifest? {
    // Unlike dashManifestFor, this throws NoSuchElementException when no window has the source ID,
    // and returns null only when k is not an HlsManifest.
    return requireWindow(sourceId).k as? HlsManifest
}

internal fun Timeline.sourceIdForPeriod(mediaPeriodId: MediaPeriodId): String? {
    val period = Timeline.Period()
    getPeriodByUid(mediaPeriodId.periodUid, period)
    // The period's j field is used as the window index, and windowOrNull turns an out-of-range
    // value into null.
    val window = windowOrNull(period.j) ?: return null
    return window.mediaItem?.getSourceId()
}

internal fun Timeline.findPeriodIndexAtTime(time: Double, sourceId: String): Int? {
    val window = requireWindow(sourceId)

    if (window.s) {
        return null
    }

    // -9223372036854775807L is ExoPlayer's C.TIME_UNSET
    val startTimeUs = window.m.takeIf { it != -9223372036854775807L } ?: 0L
    val timeUs = time.toMicroseconds()
    val windowRelativeTimeUs = timeUs - startTimeUs

    val period = Timeline.Period()
    var index = 0
    // The returned index counts from the window's first period (v), not the timeline's first
    // period. For example, with v=3 and w=5, a match on period 4 returns 1.
    for (periodIndex in window.v..window.w) {
        getPeriod(periodIndex, period)
        if (period.isWithinWindow(windowRelativeTimeUs)) {
            return index
        }
        index++
    }

    return null
}

private fun Timeline.Period.isWithinWindow(windowRelativeTime: Long): Boolean {
    // Both bounds are inclusive, so a time on the border between two periods matches the earlier
    // one. For example, with q()=0 and m()=10, a time of 10 is in the first period even if the
    // next period starts at 10; an unset m() makes the period open-ended.
    return q() <= windowRelativeTime &&
        (m() == -9223372036854775807L || q() + m() >= windowRelativeTime)
}

/*
 * Builds offline ids and maps download task states onto offline option states. An id is the
 * content's id from OfflineSourceFactory directly followed by a postfix, such as "thumb" or a
 * stream key written as period:group:stream. createOptionEntry builds a single placeholder video
 * entry that carries only the given state and thumbnail selection.
 */
package com.bitmovin.player.core.download

import android.os.Handler
import android.os.HandlerThread
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry
import com.bitmovin.player.core.offline5.OfflineSourceFactory
import com.bitmovin.player.core.offline2.OfflineOptions
import com.bitmovin.player.core.offline2.OfflineOptionsImpl
import com.bitmovin.player.core.offline2.OfflineSelectionInfo
import com.bitmovin.player.core.offline2.VideoEntry
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import java.util.UUID

/**
 * Appends with no separator: content id "a" and postfix "thumb" give "athumb".
 */
private fun String.prefixId(offlineContent: OfflineContent): String =
    "${OfflineSourceFactory.getId(offlineContent)}$this"

internal fun OfflineContent.getIdWithPrefix(postfix: String): String = "$postfix".prefixId(this)

/**
 * StreamKey(0, 1, 2) becomes "0:1:2".
 */
private fun StreamKey.asString(): String = "$periodIndex:$groupIndex:$streamIndex"

internal fun StreamKey.getId(): String = asString()

/**
 * Placeholder values (-1, null and the zero StreamKey) fill every field but the state, and a fresh
 * random UUID gives each call a different entry id.
 */
internal fun createOptionEntry(trackState: OfflineOptionEntryState, selectedThumbnailTrack: OfflineSelectionInfo?): OfflineOptions =
    OfflineOptionsImpl(
        listOf(
            VideoEntry(
                UUID.randomUUID().toString(),
                -1,
                null,
                null,
                null,
                -1,
                -1,
                -1f,
                StreamKey(0, 0, 0),
                trackState
            )
        ),
        emptyList(),
        emptyList(),
        selectedThumbnailTrack
    )

/**
 * Return default video action
 */
internal fun OfflineContentOptions.getVideoAction(): OfflineOptionEntryAction? {
    // Reads only the first entry and throws if videoOptions is empty or that entry is not a
    // VideoOfflineOptionEntry.
    return (videoOptions[0] as VideoOfflineOptionEntry).action
}

/**
 * Queued and restarting both map to Suspended; states not listed, such as stopped, become
 * NotDownloaded.
 */
internal fun Int.toOfflineState(): OfflineOptionEntryState = when (this) {
    Download.STATE_DOWNLOADING -> OfflineOptionEntryState.Downloading
    Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
    Download.STATE_FAILED -> OfflineOptionEntryState.Failed
    Download.STATE_QUEUED, Download.STATE_RESTARTING -> OfflineOptionEntryState.Suspended
    Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
    else -> OfflineOptionEntryState.NotDownloaded
}

/**
 * Keeps Failed when the task is only queued again, so a retry still reads Failed until it starts
 * downloading.
 */
internal fun OfflineOptionEntryState.mapTaskState(taskState: Int) = when {
    this == OfflineOptionEntryState.Failed && taskState == Download.STATE_QUEUED -> OfflineOptionEntryState.Failed
    else -> taskState.toOfflineState()
}

/**
 * The thread must already be started, because its looper is null before that.
 */
internal fun HandlerThread.createHandler() = Handler(looper)

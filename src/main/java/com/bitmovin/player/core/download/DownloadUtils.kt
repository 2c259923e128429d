/*
 * Maps a Format to a track type, finds the StreamKey of one track through a DownloadHelper, and
 * collects the stream keys of option entries that carry a given action. OfflineDownloadHandler
 * uses these to build its per-track option entries and its download and removal lists.
 * findStreamKey calls m and j on the helper before it builds a request, so the helper keeps
 * whatever those calls leave behind.
 */
package com.bitmovin.player.core.download

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.offline2.StreamKeyedOptionEntry
import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.C.TRACK_TYPE_UNKNOWN
import com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import cq.b_2
import j9.w_2

internal object DownloadUtils {
    /**
     * Logger shared with OfflineDownloadHandler, which writes its messages through it as well as
     * through InternalLogger.
     */
    internal val log = b_2.i(OfflineDownloadHandler::class.java)

    /**
     * Only formats whose track type is in this list get option entries, because selectFormatsByKey
     * skips every other type.
     */
    internal val supportedTrackTypes = listOf(
        TRACK_TYPE_TEXT,
        TRACK_TYPE_AUDIO,
        TRACK_TYPE_VIDEO,
    )

    /**
     * Falls back to video for formats without a sample MIME type that have both dimensions set.
     */
    internal fun getTrackType(format: Format): Int {
        // When s is non-null, the result comes from w_2.k alone, even if that is
        // TRACK_TYPE_UNKNOWN; the x/y check runs only for a null s, and either value being -1
        // gives TRACK_TYPE_UNKNOWN.
        return format.s?.let {
            w_2.k(it)
        } ?: format.let { if (it.x != -1 && it.y != -1) TRACK_TYPE_VIDEO else TRACK_TYPE_UNKNOWN }
    }

    internal fun findStreamKey(
        downloadHelper: DownloadHelper,
        periodIndex: Int,
        group: TrackGroup,
        index: Int,
    ): StreamKey? {
        val rendererCount = downloadHelper.t(periodIndex).d()
        // Renderers are tried in order and the first one whose entry reports an index other than
        // -1 for group is used.
        for (rendererIndex in 0 until rendererCount) {
            val trackGroupIndex = downloadHelper.t(periodIndex).f(rendererIndex).c(group)
            if (trackGroupIndex != -1) {
                // Select only this track to read its stream key from the resulting request.
                downloadHelper.m(periodIndex)
                downloadHelper.j(
                    periodIndex,
                    rendererIndex,
                    DefaultTrackSelector.Parameters.V0,
                    listOf(DefaultTrackSelector.SelectionOverride(trackGroupIndex, index)),
                )
                val streamKeys = downloadHelper.getDownloadRequest(null as ByteArray?).streamKeys
                // The request can hold keys for several periods, so the first key for periodIndex
                // is returned, or null without any log when none matches.
                return streamKeys.find { it.periodIndex == periodIndex }
            }
        }

        // Reached only when no renderer of the period contains the group.
        val message = "Unable to retrieve valid stream key for ${group.getFormat(index)}."

        InternalLogger.debug(message)
        log.g(message)

        return null
    }

    internal fun getStreamKeysForAction(
        entries: List<OfflineOptionEntry>,
        action: OfflineOptionEntryAction,
    ): List<StreamKey> {
        val filterAction = entries.filter { it.action == action }
        // Each matching entry is cast to StreamKeyedOptionEntry, so an entry of any other type
        // with this action throws ClassCastException; the result keeps the order of entries and is
        // empty when nothing matches.
        return filterAction.map { (it as StreamKeyedOptionEntry).getStreamKey() }
    }
}

/*
 * Builds the download options for a stream's tracks and keeps a download state for each StreamKey,
 * updating that state from download callbacks. Reading options needs a prepared handler: it takes
 * period 0's track groups from the DownloadHelper, picks one Format per stream key and sorts them
 * into video, audio and text entries, each carrying its stored state. Changes and removals of
 * DASH, HLS and SmoothStreaming downloads update the states of the request's keys, while WebVTT
 * downloads go through updateWebVttState and hasStateChanged. Listeners are notified only when one
 * of these reports a change. Thumbnail requests and removal ids get one extra entry per selected
 * stream key.
 */
package com.bitmovin.player.core.download

import android.content.Context
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.events.WarningCallback
import com.bitmovin.player.core.exoplayer.DownloadHelperFactory
import com.bitmovin.player.core.media.StreamType
import com.bitmovin.player.core.offline5.DataSerializer
import com.bitmovin.player.core.offline5.StreamKeyInfo
import com.bitmovin.player.core.offline2.AudioEntry
import com.bitmovin.player.core.offline2.OfflineOptions
import com.bitmovin.player.core.offline2.OfflineOptionsImpl
import com.bitmovin.player.core.offline2.StreamKeyedOptionEntry
import com.bitmovin.player.core.offline2.TextEntry
import com.bitmovin.player.core.offline2.VideoEntry
import com.bitmovin.player.core.options.allOptions
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Handles the DASH, HLS, SmoothStreaming and WebVTT downloads of an [OfflineContent] and keeps the
 * download state of each stream.
 */
internal class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    mimeType: StreamType,
    warningCallback: WarningCallback,
) : BaseOfflineDownloader(
    offlineContent,
    userAgent,
    context,
    mimeType.exoplayerType,
    warningCallback,
) {
    /**
     * Backing field for stateManager, null until the first read.
     */
    private var stateStore: OfflineOptionStateStore? = null

    /**
     * Creates the store on first read and returns that same instance afterwards, including after
     * release, which only clears it.
     */
    val stateManager: OfflineOptionStateStore
        get() = stateStore ?: OfflineOptionStateStore().also {
            stateStore = it
        }

    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        return DownloadHelperFactory.create(
            uri = contentUri,
            mimeType = downloadType,
            context = context,
            dataSourceFactory = dataSourceFactory,
        )
    }

    override val options: OfflineOptions
        get() {
            // Throws IllegalStateException until isCompleted is true; updateStreamStates reaches
            // this too when a request has no stream keys.
            check(isCompleted) { "DownloadHandler not prepared" }

            val thumbnail = findThumbnailEntry()
            // Only period 0 is read, matching the periodIndex 0 passed to partitionOptions below.
            val mappedTracks = downloadHelper.getTrackGroups(0)

            // Content without track groups is tracked under a single stream key.
            if (mappedTracks === TrackGroupArray.k) {
                // The whole content's state is read under StreamKey(0, 0, 0).
                return createOfflineOptions(
                    stateManager.getState(StreamKey(0, 0, 0)),
                    thumbnail,
                )
            }

            // Entries keep the insertion order from selectFormatsByKey, that is group order, then
            // format order.
            val (videoEntries, audioEntries, textEntries) = partitionOptions(mappedTracks, 0)
            return OfflineOptionsImpl(videoEntries, audioEntries, textEntries, thumbnail)
        }

    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        // Thumbnail states are dropped, and states whose trackKey is not a StreamKey map to null
        // and are filtered out; if two states share a key, toMap keeps the last.
        val dash = trackStates
            .asSequence()
            .filter { !isThumbnailTrackState(it) }
            .map { state ->
                val key = when (val section = state.trackKey) {
                    is StreamKey -> section
                    else -> null
                }
                key to state.downloadState.toOfflineState()
            }
            .toMap()
            .filterKeys { it != null }
            .mapKeys { it.key as StreamKey }

        // States are written key by key, so keys missing from trackStates keep their current
        // value.
        dash.forEach { (handle, value) ->
            stateManager.setState(handle, value)
        }
    }

    override fun prepareDownload() {
        // no-op
    }

    override fun onDownloadRemoved2(download: Download) {
        val message = "Download ${download.request.h} removed"

        InternalLogger.debug(message)
        DownloadUtils.log.b(message)

        // The base class handles the removal before the per-stream states are reset.
        super.onDownloadRemoved2(download)

        val type = download.request.j
        // For DASH, HLS and SmoothStreaming, listeners are notified only if a removed stream was
        // in a state other than NotDownloaded; for WebVTT, hasStateChanged decides; any other type
        // never notifies.
        val shouldSkip: Boolean = when {
            type == StreamType.Dash.exoplayerType ||
                type == StreamType.Hls.exoplayerType ||
                type == StreamType.SmoothStreaming.exoplayerType ->
                !resetRemovedStreamStates(download)

            type == StreamType.TextStreamType.WebVtt.exoplayerType ->
                !hasStateChanged()

            else -> true
        }

        if (shouldSkip) {
            return
        }

        // A finished progressTracker leads to a stopped notification, anything else to started.
        if (progressTracker.isFinished()) {
            notifyStopped()
        } else {
            notifyStarted()
        }
    }

    override fun release() {
        super.release()
        // The store is emptied after the base release, but the same instance stays for later
        // reads.
        stateManager.clear()
    }

    /**
     * Returns true when the request has no stream keys, which resets every state and contentState,
     * or when any listed key was not already NotDownloaded. For example, key A in another state
     * and key B already NotDownloaded give true, and both end as NotDownloaded.
     */
    private fun resetRemovedStreamStates(download: Download): Boolean {
        val streamKeys = download.request.streamKeys
        if (streamKeys.isEmpty()) {
            stateManager.clear()
            contentState = OfflineOptionEntryState.NotDownloaded
            return true
        }

        // Computed before the writes below so it reflects the states from before this removal.
        val hadDownloadedStreams = streamKeys
            .map { stateManager.getState(it) }
            .any { it != OfflineOptionEntryState.NotDownloaded }

        streamKeys.forEach { stateManager.setState(it, OfflineOptionEntryState.NotDownloaded) }

        return hadDownloadedStreams
    }

    private fun updateStreamStates(download: Download): Boolean {
        var streamKeys = download.request.streamKeys.toMutableList()
        // An empty key list goes through options, so this path needs a prepared handler.
        if (streamKeys.isEmpty()) {
            // Without stream keys in the request the state applies to every option.
            streamKeys = allOptions(options)
                .map { (it as StreamKeyedOptionEntry).getStreamKey() }
                .toMutableList()
        }

        var changed = false
        for (streamKey in streamKeys) {
            val state = stateManager.getState(streamKey)
            val newState = resolveState(state, download.b)
            // Every key is resolved and written even when its state stays the same; changed only
            // records whether at least one key differed.
            changed = changed || state != newState
            stateManager.setState(streamKey, newState)
        }

        return changed
    }

    override fun updateDownloadState(download: Download) {
        super.updateDownloadState(download)

        val message = "Download changed for ${download.request.h} to ${download.b}"

        InternalLogger.debug(message)
        DownloadUtils.log.b(message)

        val type = download.request.j
        // Same dispatch as on removal, except that WebVTT goes through updateWebVttState.
        val shouldSkip: Boolean = when {
            type == StreamType.Dash.exoplayerType ||
                type == StreamType.Hls.exoplayerType ||
                type == StreamType.SmoothStreaming.exoplayerType ->
                !updateStreamStates(download)

            type == StreamType.TextStreamType.WebVtt.exoplayerType ->
                !updateWebVttState(download)

            else -> true
        }

        if (shouldSkip) {
            return
        }

        // After a change, a b value of 3 sends no notification, and every other value calls
        // notifyStopped.
        when (download.b) {
            3 -> Unit // no-op
            else -> notifyStopped()
        }
    }

    private fun downloadKeys(offlineContentOptions: OfflineContentOptions): List<StreamKey> {
        // Every entry marked Download must be a StreamKeyedOptionEntry, or getStreamKeysForAction
        // throws.
        return DownloadUtils.getStreamKeysForAction(allOptions(offlineContentOptions), OfflineOptionEntryAction.Download)
    }

    private fun removalKeys(offlineContentOptions: OfflineContentOptions): List<StreamKey> {
        return DownloadUtils.getStreamKeysForAction(allOptions(offlineContentOptions), OfflineOptionEntryAction.Delete)
    }

    override fun getThumbnailDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val ids = downloadKeys(offlineContentOptions)
        val thumbnails = super.getThumbnailDownloadRequests(offlineContentOptions).toMutableList()
        // Serialized once and attached to every added request.
        val data = DataSerializer.serialize(offlineContent)
        // Appends one request per stream key after the base class's requests, each with its id
        // from getDownloadId, downloadType and a list holding only that key.
        ids.forEach { id ->
            thumbnails += DownloadRequest
                .Builder(getDownloadId(id), contentUri)
                .e(downloadType)
                .f(listOf(id))
                .c(data)
                .a()
        }

        return thumbnails
    }

    override fun getThumbnailRemovalIds(offlineContentOptions: OfflineContentOptions): List<String> {
        val ids = removalKeys(offlineContentOptions)
        val thumbnails = super.getThumbnailRemovalIds(offlineContentOptions).toMutableList()
        // Uses the same getDownloadId mapping as the requests, so a deleted key yields the id its
        // download request was created with.
        thumbnails += ids.map { id -> getDownloadId(id) }

        return thumbnails
    }

    /**
     * Synchronized on this handler, like the two methods it calls, so concurrent options reads do
     * not interleave their calls on the shared downloadHelper.
     */
    @Synchronized
    private fun partitionOptions(
        mappedTrackInfo: TrackGroupArray,
        periodIndex: Int,
    ): Triple<List<VideoEntry>, List<AudioEntry>, List<TextEntry>> {
        val track = selectFormatsByKey(periodIndex, mappedTrackInfo)
        val videoEntries = mutableListOf<VideoEntry>()
        val audioEntries = mutableListOf<AudioEntry>()
        val textEntries = mutableListOf<TextEntry>()

        for ((key, format) in track) {
            val state = stateManager.getState(key)

            // selectFormatsByKey has already removed unsupported types, so no else branch is
            // needed.
            when (DownloadUtils.getTrackType(format)) {
                // Audio entries add F and G to the shared fields h, o, s, p and j, video adds x, y
                // and z, and text uses only the shared fields.
                TRACK_TYPE_AUDIO -> audioEntries += AudioEntry(
                    format.h, format.o,
                    format.s, format.p, format.j,
                    format.F,
                    format.G,
                    key, state,
                )

                TRACK_TYPE_VIDEO -> videoEntries += VideoEntry(
                    format.h, format.o,
                    format.s, format.p, format.j,
                    format.x, format.y,
                    format.z,
                    key, state,
                )

                TRACK_TYPE_TEXT -> textEntries += TextEntry(
                    format.h, format.o,
                    format.s, format.p, format.j,
                    key, state,
                )
            }
        }

        return Triple(videoEntries, audioEntries, textEntries)
    }

    @Synchronized
    private fun selectFormatsByKey(periodIndex: Int, mappedTrackInfo: TrackGroupArray): MutableMap<StreamKey, Format> {
        // LinkedHashMap keeps first-insertion order, so a replaced format stays in its original
        // position.
        val selection = LinkedHashMap<StreamKey, Format>()

        val groupCount = mappedTrackInfo.h
        for (groupIndex in 0 until groupCount) {
            val group = mappedTrackInfo.get(groupIndex)
            val formatCount = group.h

            for (formatIndex in 0 until formatCount) {
                val format = group.getFormat(formatIndex)
                val trackType = DownloadUtils.getTrackType(format)
                if (trackType !in DownloadUtils.supportedTrackTypes) {
                    continue
                }

                // Formats for which no stream key is found are skipped.
                val key = createTrackKey(
                    periodIndex = periodIndex,
                    formatIndex = formatIndex,
                    group = group,
                    format = format,
                ) ?: continue

                val existingFormat = selection[key]
                if (existingFormat == null) {
                    selection[key] = format
                    continue
                }

                // Decides which format keeps a shared key: a later format always replaces a text
                // one, video replaces audio, and otherwise the first one stays. For example, audio
                // then video keeps video, video then audio keeps video, text then text keeps the
                // second text.
                val existingTrackType = DownloadUtils.getTrackType(existingFormat)
                if (
                    existingTrackType == TRACK_TYPE_TEXT ||
                    (existingTrackType == TRACK_TYPE_AUDIO && trackType == TRACK_TYPE_VIDEO)
                ) {
                    // Replace a text format, and an audio format with a video format, under the same key.
                    selection[key] = format
                }
            }
        }

        return selection
    }


    @Synchronized
    private fun createTrackKey(
        periodIndex: Int,
        formatIndex: Int,
        group: TrackGroup,
        format: Format,
    ): StreamKeyInfo? {
        // The key uses the caller's periodIndex and the found key's group and stream indices, and
        // adds the format's track type.
        val streamKey = DownloadUtils.findStreamKey(downloadHelper, periodIndex, group, formatIndex) ?: return null
        return StreamKeyInfo(periodIndex, streamKey.groupIndex, streamKey.streamIndex, DownloadUtils.getTrackType(format))
    }

}

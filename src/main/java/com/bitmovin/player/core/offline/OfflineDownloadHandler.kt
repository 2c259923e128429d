/*
 * Tracks the download state of a single progressive MP4 video, alongside the thumbnails and WebVTT
 * text handled by the base downloader. Stored track states set the initial state, and Download
 * updates from the download manager move it through mapTaskState. Once initialization has
 * completed, getOptions exposes that state as an option entry. Requested actions become removal
 * ids and DownloadRequests; the video uses the stream id derived from StreamKey(0, 0, 0) in both,
 * and its request carries the serialized OfflineContent as data.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.download.BaseOfflineDownloader
import com.bitmovin.player.core.download.createOptionEntry
import com.bitmovin.player.core.download.getVideoAction
import com.bitmovin.player.core.download.mapTaskState
import com.bitmovin.player.core.download.toOfflineState
import com.bitmovin.player.core.events.WarningCallback
import com.bitmovin.player.core.helper.DownloadHelperFactory
import com.bitmovin.player.core.offline5.DataSerializer
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.core.util.MimeTypes.ContainerType
import com.bitmovin.player.core.util.MimeTypes.TextStreamType
import com.bitmovin.player.core.util.isSameMimeType
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Handles the download of a progressive MP4 [OfflineContent], managed by a [DownloadRequest].
 *
 * @property state Contains the state, extracted from the corresponding [Download]
 */
internal class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    warningCallback: WarningCallback
) : BaseOfflineDownloader(offlineContent, userAgent, context, ContainerType.Mp4.getMimeType(), warningCallback) {
    /**
     * Download state of the MP4 video; startInitialization and removal of the MP4 download both
     * reset it to NotDownloaded.
     */
    private var state: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        // Each incomplete track overwrites state, so with several incomplete tracks the last one
        // wins; complete tracks leave state unchanged.
        trackStates.toList().forEach { trackState ->
            if (!isTrackStateComplete(trackState)) {
                state = trackState.state.toOfflineState()
            }
        }
    }

    override fun updateDownloadState(download: Download) {
        // The base class updates its own bookkeeping first; the branches below only react
        // according to the request's MIME type.
        super.updateDownloadState(download)

        var stateChanged = false
        if (isSameMimeType(download.request.mimeType, ContainerType.Mp4.getMimeType())) {
            // mapTaskState receives the previous entry state as well as the Download state, so the
            // result can depend on where the entry was before.
            val newState = mapTaskState(state, download.state)
            stateChanged = newState != state
            // offlineOptionState is reset on every MP4 update, whatever the new state is.
            offlineOptionState = OfflineOptionEntryState.NotDownloaded
            state = newState
        } else if (
            isSameMimeType(
                download.request.mimeType,
                TextStreamType.WebVtt.getMimeType()
            )
        ) {
            stateChanged = handleTextDownload(download)
        }

        // A changed state triggers notifyStopped unless the Download reached STATE_COMPLETED. For
        // example, a change seen while the Download is STATE_FAILED notifies, while a completed
        // download never does.
        if (stateChanged && download.state != Download.STATE_COMPLETED) {
            notifyStopped()
        }
    }

    override fun onDownloadRemoved(download: Download) {
        super.onDownloadRemoved(download)

        if (isSameMimeType(download.request.mimeType, ContainerType.Mp4.getMimeType())) {
            this.state = OfflineOptionEntryState.NotDownloaded
            this.offlineOptionState = OfflineOptionEntryState.NotDownloaded
        } else if (isSameMimeType(download.request.mimeType, TextStreamType.WebVtt.getMimeType())) {
            // A WebVTT removal leaves the MP4 state untouched and only invokes the base
            // hasStateChanged.
            hasStateChanged()
        }
    }

    override fun getOptions(): OfflineContentOptions {
        // Calling this before initialization completes throws IllegalStateException instead of
        // returning partial options.
        if (!didInitializationComplete()) {
            throw IllegalStateException("DownloadHandler not prepared")
        }

        val selectionInfo = thumbnailEntry

        // The option entry combines the MP4 state with the base class thumbnail entry.
        return createOptionEntry(state, selectionInfo)
    }

    override fun startInitialization() {
        state = OfflineOptionEntryState.NotDownloaded
    }

    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        // The helper is built from the base class uri and downloadType together with the given
        // context.
        return DownloadHelperFactory.create(
            uri,
            downloadType,
            context
        )
    }

    override fun getThumbnailRemovalIds(offlineContentOptions: OfflineContentOptions): List<String> {
        val removalIds = super.getThumbnailRemovalIds(offlineContentOptions).toMutableList()

        val videoAction = offlineContentOptions.getVideoAction()
        if (videoAction == OfflineOptionEntryAction.Delete) {
            // Delete adds the same stream id that the MP4 download request is created with, so the
            // video download is removed along with the thumbnail removals.
            removalIds.add(getStreamId(StreamKey(0, 0, 0)))
        } else if (videoAction == null) {
            // Current selection does not have an associated video download option
            return removalIds
        }

        return removalIds
    }

    override fun getThumbnailDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val downloadRequests = super.getThumbnailDownloadRequests(offlineContentOptions).toMutableList()

        // The serialized content is attached as request data, so the stored Download for the MP4
        // carries the OfflineContent.
        val offlineContentData = DataSerializer.serialize(offlineContent)

        val videoAction = offlineContentOptions.getVideoAction()
        // Only a Download action adds an MP4 request; any other non-null action, such as Delete,
        // adds nothing here.
        if (videoAction == OfflineOptionEntryAction.Download) {
            val streamId = getStreamId(StreamKey(0, 0, 0))
            downloadRequests.add(
                DownloadRequest.Builder(streamId, uri)
                    .setMimeType(ContainerType.Mp4.getMimeType())
                    .setData(offlineContentData)
                    .build()
            )
        } else if (videoAction == null) {
            // Current selection does not have an associated video download option
            return downloadRequests
        }

        return downloadRequests
    }
}

/*
 * Tracks the offline download of one programme and publishes its state through contentState.
 * Either public constructor starts a lookup by mid on the given scope, and startDownloadingItem
 * prepares a new download. Each non-null Download that is found or prepared is stored, and its
 * downloadState is collected on a fresh Main-dispatcher scope. Every event is mapped to a
 * PlayerItemDownloadState. Applying a new item cancels the previous collection scope, so only the
 * latest download feeds contentState. releaseOfflineItem ends the observation and releases the
 * stored download.
 */
package nl.obleria.npo.domain.util

import app.download.Download
import app.download.DownloadEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.messages.model.toSourceConfig
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.OfflineItemMetadata
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemDownloadState
import offline2.OfflineDownloadGateway
import offline2.OfflineStatusGateway

/**
 * The private primary constructor only stores dependencies; every public constructor adds a
 * lookup, so each instance starts one.
 */
class OfflineContentHelper private constructor(
    private val scope: CoroutineScope,
    private val getOfflineContentUseCase: OfflineStatusGateway,
    private val createOfflineContentUseCase: OfflineDownloadGateway,
) {

    /**
     * Null until a lookup or prepare returns a download, and set back to null by
     * deleteOfflineContent.
     */
    private var offlineItem: Download? = null
    /**
     * Scope of the current downloadState collection; it is replaced each time a non-null item is
     * applied.
     */
    private var observeScope: CoroutineScope? = null

    val offlineSourceConfig: NPOSourceConfig?
        get() = offlineItem?.offlineSource

    /**
     * Starts as NotDownloaded and stays that way if the lookup finds nothing or fails.
     */
    val contentState = MutableStateFlow<PlayerItemDownloadState>(NotDownloaded)

    constructor(
        playerItem: PlayerItem,
        scope: CoroutineScope,
        getOfflineContentUseCase: OfflineStatusGateway,
        createOfflineContentUseCase: OfflineDownloadGateway,
    ) :
            this(scope, getOfflineContentUseCase, createOfflineContentUseCase) {
        fetchOfflineContent(playerItem.mid)
    }

    constructor(
        offlineItemMetadata: OfflineItemMetadata,
        scope: CoroutineScope,
        getOfflineContentUseCase: OfflineStatusGateway,
        createOfflineContentUseCase: OfflineDownloadGateway,
    ) :
            this(scope, getOfflineContentUseCase, createOfflineContentUseCase) {
        fetchOfflineContent(offlineItemMetadata.mid)
    }

    private fun renewScope(): CoroutineScope {
        // The old scope is cancelled before the new one is created, so the previous item's
        // collector cannot emit states after the switch.
        observeScope?.cancel("--> Offline content changed to: $offlineItem, cancel existing flows")
        return CoroutineScope(Dispatchers.Main).also {
            observeScope = it
        }
    }

    private fun fetchOfflineContent(mid: String) {
        scope.launch {
            // Failures are ignored and leave the current offline item unchanged
            try {
                applyOfflineItem(getOfflineContentUseCase.loadOfflineContent(mid))
            } catch (e: Exception) {
            }
        }
    }

    private fun applyOfflineItem(newOfflineItem: Download?) {
        offlineItem = newOfflineItem
        // A null item clears the reference but leaves any running collector and contentState as
        // they are.
        newOfflineItem ?: return
        startObservingDownloadState()
    }

    private fun startObservingDownloadState() {
        val flowScope = renewScope()
        flowScope.launch {
            // collectLatest cancels the handling of an older event when a newer one arrives, so
            // contentState follows the newest event.
            offlineItem?.downloadState?.collectLatest {
                when (it) {
                    is DownloadEvent.Idle -> {
                        // A download that has not started counts as zero progress until the
                        // first progress update.
                        Downloading(0F)
                    }
                    is DownloadEvent.Progress -> {
                        Downloading(it.progress)
                    }
                    is DownloadEvent.Suspended -> {
                        // A suspended download keeps reporting its last progress as Downloading
                        // instead of a separate state.
                        Downloading(it.progress)
                    }
                    is DownloadEvent.Completed -> {
                        Downloaded
                    }
                    is DownloadEvent.Deleting -> {
                        NotDownloaded
                    }
                    is DownloadEvent.Error -> {
                        // The message is empty when the error has none; errorCode is read only
                        // for a DownloadError.
                        DownloadError(
                            it.error.localizedMessage.orEmpty(),
                            if (it.error is NPOOfflineContentException.DownloadError) {
                                (it.error as NPOOfflineContentException.DownloadError).errorCode
                            } else {
                                null
                            }
                        )
                    }
                }.let {
                    contentState.emit(it)
                }
            }
        }
    }

    fun deleteOfflineContent() {
        offlineItem?.delete()
        // Clearing the item right after delete makes offlineSourceConfig return null at once.
        applyOfflineItem(null)
    }

    fun releaseOfflineItem() {
        observeScope?.cancel()
        // Observation is cancelled first so that no further events reach contentState during
        // release.
        offlineItem?.release()
    }

    fun startDownloadingItem(playerItem: PlayerItem) {
        scope.launch {
            // A failure leaves the current offline item unchanged and is shown as a download error
            try {
                // On success the prepared download replaces the stored item and observation
                // restarts on it.
                applyOfflineItem(createOfflineContentUseCase.prepareOfflineContent(toSourceConfig(playerItem)))
            } catch (e: Exception) {
                contentState.value = DownloadError(e.localizedMessage.orEmpty())
            }
        }
    }
}

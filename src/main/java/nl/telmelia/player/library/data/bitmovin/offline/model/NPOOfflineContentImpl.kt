/*
 * Tracks one offline download of a source through the Bitmovin offline content manager and turns
 * the manager's listener callbacks into a single flow of DownloadEvent values. Each instance
 * creates its own manager for the source's unique id, storing data in the directory that holds the
 * saved source config file, and registers itself as the listener. Options are requested when the
 * instance is built; onOptionsAvailable caches them, works out a DownloadEvent from their states
 * and routes to the matching callback or starts the download. startOrResumeDownload, delete and
 * the callbacks all read the cached options and the state flow's current value, so progress
 * carries over between Progress and Suspended events.
 */
package nl.telmelia.player.library.data.bitmovin.offline.model

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import app.download.Download
import app.download.DownloadEvent
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import nl.telmelia.player.library.domain.exception.NPOOfflineErrorCode
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.offline3.OfflineConfigWriter
import offline.getDownloadEventFromOptions
import resources.R
import player.source.toSourceConfig

/**
 * Built only through the companion functions, which either write the config file first or reuse
 * one already on disk.
 */
internal class NPOOfflineContentImpl private constructor(
    private val npoSourceConfig: NPOSourceConfig,
    private val npoSourceConfigLocation: File,
    appContext: Context,
) : Download, OfflineContentManagerListener {
    /**
     * Last options reported by the manager; null until the first onOptionsAvailable, and
     * startOrResumeDownload and delete do nothing with the options while it is null.
     */
    private var latestOfflineOptions: OfflineContentOptions? = null
    /**
     * Starts at Idle; as a StateFlow, emitting a value equal to the current one does not notify
     * collectors again.
     */
    private val mutableDownloadState: MutableStateFlow<DownloadEvent> = MutableStateFlow(DownloadEvent.Idle)
    /**
     * A config file with no parent directory makes construction throw CannotCreateFile, because
     * that directory is where the manager keeps its data.
     */
    private val bitmovinOfflineContentManager: OfflineContentManager =
        OfflineContentManager.getOfflineContentManager(
            npoSourceConfig.toSourceConfig(),
            npoSourceConfigLocation.parent ?: throw NPOOfflineContentException.CannotCreateFile,
            npoSourceConfig.uniqueId,
            this,
            appContext,
        )
    /**
     * Messages are resolved once here so that error events can be built without keeping the
     * Context.
     */
    private val drmLicenseExceptionMessage = appContext.getString(R.string.drm_licence_exception)
    private val ioExceptionMessage = appContext.getString(R.string.io_exception_message)

    /**
     * Asks for options straight away so that onOptionsAvailable can report the stored state or
     * start an Idle download.
     */
    init {
        bitmovinOfflineContentManager.getOptions()
    }

    override fun getOfflineSource(): NPOSourceConfig? =
            try {
                // While the manager has no offline source config yet, options are requested again
                // and null is returned, so a later call can succeed.
                bitmovinOfflineContentManager.offlineSourceConfig?.let { bitmovinSourceConfig ->
                    NPOOfflineSourceConfig(npoSourceConfig = npoSourceConfig, offlineSourceConfig = bitmovinSourceConfig)
                } ?: bitmovinOfflineContentManager.run {
                    getOptions()
                    null
                }
            } catch (drmLicenseKeyExpiredException: DrmLicenseKeyExpiredException) {
                // An expired DRM key leads to a license renewal attempt; a missing connection is
                // ignored and the caller still receives null for this call.
                try {
                    bitmovinOfflineContentManager.renewOfflineLicense()
                } catch (ignored: NoConnectionException) {
                }
                DownloadEvent.Error(
                    NPOOfflineContentException.DRMLicenseException(
                        message = drmLicenseExceptionMessage,
                        cause = drmLicenseKeyExpiredException,
                    ),
                )
                null
            }

    override fun getDownloadState(): StateFlow<DownloadEvent> = mutableDownloadState

    val originalSource: NPOSourceConfig
        get() = npoSourceConfig

    /**
     * Fetching options after a license update sends the refreshed state through
     * onOptionsAvailable.
     */
    override fun onDrmLicenseUpdated(sourceConfig: SourceConfig?) {
        bitmovinOfflineContentManager.getOptions()
    }

    override fun onError(
        sourceConfig: SourceConfig?,
        error: ErrorEvent?,
    ) {
        // Suspending on full storage means the download can later be resumed instead of failing
        // repeatedly.
        if (error?.code == OfflineErrorCode.InsufficientStorage) {
            pause()
        }
        // When error is null, as when onOptionsAvailable passes one for a derived Error event,
        // every field of the DownloadError is null.
        val handledError =
            NPOOfflineContentException.DownloadError(
                code = error?.code?.value,
                data = error?.data,
                errorCode =
                    NPOOfflineErrorCode.fromCode(
                        code = error?.code?.value,
                    ),
                message = error?.message,
            )
        mutableDownloadState.tryEmit(DownloadEvent.Error(handledError))
    }

    /**
     * Resuming continues from the suspended progress, for example Suspended(42f) becomes
     * Progress(42f); any other prior state restarts at 0.
     */
    override fun onResumed(sourceConfig: SourceConfig?) {
        mutableDownloadState.tryEmit(
            DownloadEvent.Progress(progress = (downloadState.value as? DownloadEvent.Suspended)?.progress ?: 0f),
        )
    }

    /**
     * Suspending keeps the last Progress value, so Progress(42f) becomes Suspended(42f).
     */
    override fun onSuspended(sourceConfig: SourceConfig?) {
        mutableDownloadState.tryEmit(
            DownloadEvent.Suspended(progress = (downloadState.value as? DownloadEvent.Progress)?.progress ?: 0f),
        )
    }

    override fun onProgress(
        sourceConfig: SourceConfig?,
        progress: Float,
    ) {
        // Uses the larger of the reported and stored progress so that the derived event is not
        // based on a lower value than already shown.
        val downloadEvent =
            latestOfflineOptions?.let {
                getDownloadEventFromOptions(
                    options =
                        it.run {
                            (audioOptions + videoOptions + textOptions + thumbnailOption).filterNotNull()
                        },
                    latestProgress = max(a = progress, b = getCurrentProgressIfAvailable()),
                )
            }
        // A zero-progress report is skipped only when the options already count as Completed, so a
        // finished download is not shown as Progress(0f); every other report is emitted with the
        // raw progress.
        if (downloadEvent != DownloadEvent.Completed || progress != 0f) {
            mutableDownloadState.tryEmit(DownloadEvent.Progress(progress = progress))
        }
    }

    override fun onCompleted(
        sourceConfig: SourceConfig?,
        options: OfflineContentOptions?,
    ) {
        // Null options count as not all downloaded, so Completed is only emitted when every
        // non-null audio, video, text and thumbnail option is in the Downloaded state.
        val allDownloaded =
            options
                ?.run { (audioOptions + videoOptions + textOptions + thumbnailOption).filterNotNull() }
                ?.all { option -> option.state == OfflineOptionEntryState.Downloaded } ?: false
        if (allDownloaded) {
            mutableDownloadState.tryEmit(DownloadEvent.Completed)
        }
    }

    override fun onOptionsAvailable(
        sourceConfig: SourceConfig?,
        options: OfflineContentOptions?,
    ) {
        latestOfflineOptions = options
        // The event is derived from the option states plus the current progress and decides which
        // handler runs below.
        val downloadEvent =
            options
                ?.run {
                    (audioOptions + videoOptions + textOptions + thumbnailOption).filterNotNull()
                }?.let { allOptions ->
                    getDownloadEventFromOptions(
                        options = allOptions,
                        latestProgress = getCurrentProgressIfAvailable(),
                    )
                }
        @Suppress("ktlint:standard:no-multi-spaces")
        when (downloadEvent) {
            // While deleting, or when no options arrived, the state is left as it is.
            null, DownloadEvent.Deleting -> {}
            DownloadEvent.Completed ->
                onCompleted(
                    sourceConfig = sourceConfig,
                    options = options,
                )

            is DownloadEvent.Error ->
                onError(
                    sourceConfig = sourceConfig,
                    error = null,
                )

            // An Idle result starts the download with the options cached just above.
            DownloadEvent.Idle -> startOrResumeDownload()
            is DownloadEvent.Progress ->
                onProgress(
                    sourceConfig = sourceConfig,
                    progress = getCurrentProgressIfAvailable(),
                )

            is DownloadEvent.Suspended ->
                onSuspended(
                    sourceConfig = sourceConfig,
                )
        }
    }

    /**
     * Starts or resumes the download using the cached options; without them it only requests
     * options, and the Idle result from onOptionsAvailable calls this method again.
     */
    fun startOrResumeDownload() {
        val offlineOptions = latestOfflineOptions
        if (offlineOptions == null) {
            bitmovinOfflineContentManager.getOptions()
            return
        }
        // Only options that are not downloaded, downloading or deleting are marked; if none remain
        // the method returns without processing.
        val optionsToDownload =
            (offlineOptions.audioOptions + offlineOptions.videoOptions + offlineOptions.textOptions + offlineOptions.thumbnailOption)
                .filterNotNull()
                .filter { offlineOption ->
                    with(offlineOption.state) {
                        this != OfflineOptionEntryState.Downloaded && this != OfflineOptionEntryState.Downloading &&
                            this != OfflineOptionEntryState.Deleting
                    }
                }
                .takeIf { it.isNotEmpty() }
                ?: return

        // An IOException from processing is reported as an IOException event rather than thrown to
        // the caller.
        try {
            optionsToDownload.forEach { it.setAction(OfflineOptionEntryAction.Download) }
            bitmovinOfflineContentManager.process(offlineOptions)
        } catch (ioException: IOException) {
            mutableDownloadState.tryEmit(
                DownloadEvent.Error(
                    NPOOfflineContentException.IOException(
                        message = ioExceptionMessage,
                        cause = ioException,
                    ),
                ),
            )
        }
    }

    /**
     * The manager reports the pause through onSuspended, which keeps the current progress.
     */
    fun pause() {
        bitmovinOfflineContentManager.suspend()
    }

    /**
     * Sets Deleting first so that onOptionsAvailable ignores any options that arrive while
     * deletion runs.
     */
    override fun delete() {
        mutableDownloadState.value = DownloadEvent.Deleting
        // True when any option is already in the Deleting state; in that case marking and
        // processing the delete actions is skipped.
        val ongoingDownloads =
            latestOfflineOptions
                ?.run {
                    (audioOptions + videoOptions + textOptions + thumbnailOption).filterNotNull()
                }?.any { offlineOption -> offlineOption.state == OfflineOptionEntryState.Deleting }
                ?: false
        if (ongoingDownloads.not()) {
            latestOfflineOptions?.let { options ->
                (options.audioOptions + options.videoOptions + options.textOptions + options.thumbnailOption)
                    .filterNotNull()
                    .forEach { offlineOption ->
                        offlineOption.setAction(OfflineOptionEntryAction.Delete)
                    }
                bitmovinOfflineContentManager.process(options)
            }
        }

        // deleteAll runs in every case, whether or not the per-option delete was processed.
        bitmovinOfflineContentManager.deleteAll()

        // After releasing the manager, the whole directory holding the config file and its offline
        // data is removed.
        release()
        npoSourceConfigLocation.parentFile?.deleteRecursively()
    }

    override fun release() {
        bitmovinOfflineContentManager.release()
    }

    companion object {
        /**
         * Writes the source config file on the IO dispatcher before the instance is built, so the
         * directory the manager uses is in place.
         */
        suspend fun createNPOOfflineContent(
            npoSourceConfig: NPOSourceConfig,
            npoSourceConfigLocation: File,
            context: Context,
        ): Download {
            withContext(Dispatchers.IO) {
                OfflineConfigWriter(npoSourceConfigLocation, npoSourceConfig)(this)
            }
            return NPOOfflineContentImpl(
                npoSourceConfig = npoSourceConfig,
                npoSourceConfigLocation = npoSourceConfigLocation,
                appContext = context,
            )
        }

        /**
         * Builds an instance for a config already on disk without writing anything.
         */
        fun loadNPOOfflineContent(
            npoSourceConfig: NPOSourceConfig,
            npoSourceConfigLocation: File,
            context: Context,
        ): Download =
            NPOOfflineContentImpl(
                npoSourceConfig = npoSourceConfig,
                npoSourceConfigLocation = npoSourceConfigLocation,
                appContext = context,
            )
    }

    /**
     * Progress comes from Progress, then Suspended, 100 for Completed, otherwise 0; for example
     * Suspended(37f) gives 37 and Idle gives 0.
     */
    private fun getCurrentProgressIfAvailable(): Float =
        (downloadState.value as? DownloadEvent.Progress)?.progress
            ?: (downloadState.value as? DownloadEvent.Suspended)?.progress
            ?: 100f.takeIf { downloadState.value is DownloadEvent.Completed }
            ?: 0f

    val uniqueId: String
        get() = npoSourceConfig.uniqueId
}

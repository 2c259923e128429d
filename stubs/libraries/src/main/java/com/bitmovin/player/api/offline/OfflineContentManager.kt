// Stand-in for the player vendor's offline content manager (not served by any registry). It really
// downloads a progressive source's bytes over HTTP into the folder it is given, resuming a suspended
// download where the server allows it, and reports options, progress (0 to 100), suspension,
// completion, errors (no room, a failed request) and deletion to its listener on the main thread.
// A downloaded source plays from that folder through offlineSourceConfig. Streamed formats (HLS,
// DASH, Smooth) and DRM licences are not downloaded: asking for them reports an error.
package com.bitmovin.player.api.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

open class OfflineSourceConfig(url: String, type: SourceType) : SourceConfig(url, type)

interface OfflineContentManagerListener {
    fun onCompleted(sourceConfig: SourceConfig?, options: OfflineContentOptions?)
    fun onError(sourceConfig: SourceConfig?, error: ErrorEvent?)
    fun onProgress(sourceConfig: SourceConfig?, progress: Float)
    fun onOptionsAvailable(sourceConfig: SourceConfig?, options: OfflineContentOptions?)
    fun onDrmLicenseUpdated(sourceConfig: SourceConfig?)
    fun onSuspended(sourceConfig: SourceConfig?)
    fun onResumed(sourceConfig: SourceConfig?)
}

class OfflineContentManager private constructor(
    private val sourceConfig: SourceConfig,
    folder: File,
    id: String,
    private var listener: OfflineContentManagerListener?,
) {
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "stand-in download").apply { isDaemon = true } }
    private val name = id.replace(Regex("[^A-Za-z0-9._-]"), "_")
    private val media = File(folder, "$name.media")
    private val partial = File(folder, "$name.part")
    private val entry = OfflineOptionEntry(name, currentState())
    /**
     * Each source offers exactly one entry here, the whole file, listed among the audio options,
     * and the video, text and thumbnail options stay empty whatever the source holds; the SDK
     * lists an entry for each rendition the source offers.
     */
    private val options = OfflineContentOptions(listOf(entry), emptyList(), emptyList(), null)

    @Volatile
    private var suspended = false

    private fun currentState() = when {
        media.exists() -> OfflineOptionEntryState.Downloaded
        partial.exists() -> OfflineOptionEntryState.Suspended
        else -> OfflineOptionEntryState.NotDownloaded
    }

    /** The downloaded source, or null until the download is complete. */
    val offlineSourceConfig: OfflineSourceConfig?
        get() = if (media.exists()) OfflineSourceConfig(media.absolutePath, sourceConfig.type) else null

    fun getOptions() {
        if (entry.state != OfflineOptionEntryState.Downloading) entry.state = currentState()
        post { it.onOptionsAvailable(sourceConfig, options) }
    }

    /**
     * The options argument is not read here: only this manager's own entry is acted on, through
     * the action set on it with setAction. The SDK acts on the entries of the options it is given.
     */
    fun process(options: OfflineContentOptions) {
        when (entry.requested) {
            OfflineOptionEntryAction.Download -> download()
            OfflineOptionEntryAction.Delete -> {
                entry.state = OfflineOptionEntryState.Deleting
                deleteAll()
            }
            null -> Unit
        }
        entry.requested = null
    }

    private fun download() {
        if (entry.state == OfflineOptionEntryState.Downloaded || entry.state == OfflineOptionEntryState.Downloading) return
        if (sourceConfig.type != SourceType.Progressive) {
            post { it.onError(sourceConfig, ErrorEvent(OfflineErrorCode.General, "Only progressive sources are downloaded")) }
            return
        }
        if (entry.state == OfflineOptionEntryState.Suspended) post { it.onResumed(sourceConfig) }
        entry.state = OfflineOptionEntryState.Downloading
        suspended = false
        worker.execute { transfer() }
    }

    private fun transfer() {
        try {
            partial.parentFile?.mkdirs()
            val connection = URL(sourceConfig.url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            if (partial.length() > 0) connection.setRequestProperty("Range", "bytes=${partial.length()}-")
            val code = connection.responseCode
            if (code >= 400) throw IOException("HTTP $code for ${sourceConfig.url}")
            val resumed = code == HttpURLConnection.HTTP_PARTIAL
            val done = if (resumed) partial.length() else 0L
            val total = connection.contentLengthLong.takeIf { it >= 0 }?.plus(done) ?: -1L
            if (total > 0 && partial.parentFile!!.usableSpace < total - done) {
                connection.disconnect()
                fail(OfflineErrorCode.InsufficientStorage, "Not enough room for ${total - done} bytes")
                return
            }
            var written = done
            var reported = -1
            connection.inputStream.use { input ->
                FileOutputStream(partial, resumed).use { output ->
                    val buffer = ByteArray(32 * 1024)
                    while (!suspended) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        val percent = if (total > 0) (written * 100 / total).toInt() else 0
                        if (percent != reported) {
                            reported = percent
                            post { it.onProgress(sourceConfig, percent.toFloat()) }
                        }
                    }
                }
            }
            if (suspended) {
                entry.state = OfflineOptionEntryState.Suspended
                post { it.onSuspended(sourceConfig) }
                return
            }
            if (!partial.renameTo(media)) throw IOException("Cannot store ${media.path}")
            entry.state = OfflineOptionEntryState.Downloaded
            post {
                it.onProgress(sourceConfig, 100f)
                it.onCompleted(sourceConfig, options)
            }
        } catch (e: IOException) {
            fail(OfflineErrorCode.DownloadFailed, e.message)
        }
    }

    private fun fail(code: OfflineErrorCode, message: String?) {
        entry.state = OfflineOptionEntryState.Failed
        post { it.onError(sourceConfig, ErrorEvent(code, message)) }
    }

    fun suspend() {
        if (entry.state == OfflineOptionEntryState.Downloading) suspended = true
    }

    /** The stand-in plays no DRM-protected download, so there is no licence to renew. */
    fun renewOfflineLicense() {
        post { it.onDrmLicenseUpdated(sourceConfig) }
    }

    fun deleteAll() {
        suspended = true
        worker.execute {
            media.delete()
            partial.delete()
            entry.state = OfflineOptionEntryState.NotDownloaded
        }
    }

    /** Stops the callbacks; a running download still finishes into the folder. */
    fun release() {
        listener = null
    }

    private fun post(call: (OfflineContentManagerListener) -> Unit) {
        main.post { listener?.let(call) }
    }

    companion object {
        /**
         * The context is ignored here, and location is used only as the folder path that the media
         * and partial files go into.
         */
        @JvmStatic
        fun getOfflineContentManager(
            sourceConfig: SourceConfig,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context,
        ): OfflineContentManager = OfflineContentManager(sourceConfig, File(location), id, listener)
    }
}

/*
 * Runs as a Runnable that brings the stored Widevine offline license of one OfflineContent up to
 * date and reports the outcome to an optional LicenseCallback. updateLicense reads the saved track
 * state and the stored key set id, then does one of four things: it deletes the license when no
 * tracks are saved, fetches one when none is stored, keeps one whose two durations are both
 * Long.MAX_VALUE, or otherwise renews it or releases and refetches it, depending on
 * isLicenseRenewable. Fetching goes through prepareDrmFile, which loads the DASH, HLS or Smooth
 * manifest through a cache-backed data source to find a Format for
 * DrmLicenseHelper.downloadLicense, then writes the returned key set id to the license file.
 * setListener has to be called before run for any outcome to be reported.
 */
package com.bitmovin.player.core.offline4

import android.net.Uri
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.dash.WarningDashManifestParser
import com.bitmovin.player.core.download.SimpleCacheProvider
import com.bitmovin.player.core.drmstorage.DrmFile
import com.bitmovin.player.core.drmstorage.DrmFileFactory
import com.bitmovin.player.core.events.InfoCallback
import com.bitmovin.player.core.events.OfflineWarningCallback
import com.bitmovin.player.core.events.WarningCallback
import com.bitmovin.player.core.license.DrmLicenseHelper
import com.bitmovin.player.core.datasource.HttpsFallbackDataSourceFactory
import com.bitmovin.player.core.offline4.OfflineDrmUtils.getAdaptationSetId
import com.bitmovin.player.core.offline4.OfflineDrmUtils.getFirstDrmFormatOfHelper
import com.bitmovin.player.core.offline4.OfflineDrmUtils.getFirstDrmFormatOfManifest
import com.bitmovin.player.core.offline4.OfflineDrmUtils.getRepresentation
import com.bitmovin.player.core.offline4.OfflineDrmUtils.getSecond
import com.bitmovin.player.core.offline5.OffThreadDownloadHelper
import com.bitmovin.player.core.offline5.OfflineSourceFactory
import com.bitmovin.player.core.offline5.ResourceIdentifierMapper
import com.bitmovin.player.core.offlinehelper.getCacheDirectory
import com.bitmovin.player.core.offlinehelper.getDrmLicenseFile
import com.bitmovin.player.core.offlinehelper.getTrackStateFile
import com.bitmovin.player.core.storage.FileStorageFactory
import com.bitmovin.player.core.util.createMediaItem
import com.bitmovin.player.core.util.getDownloadHelperProvider
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.IOException

/**
 * Of streamKeys only the first element is used, to pick the rendition the license is fetched for;
 * null or empty lets each source type choose its own default.
 */
internal class OfflineLicenseTask(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val deleteKeyIfNoContentIsDownloaded: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: WarningCallback,
    private val sourceInfoCallback: InfoCallback,
    private val offlineWarningCallback: OfflineWarningCallback,
) : Runnable {
    /**
     * onResult gets the boolean from updateLicense; onError gets any exception it threw.
     */
    interface LicenseCallback {
        fun onResult(contentId: String, isUpdated: Boolean)
        fun onError(contentId: String, error: Exception)
    }

    /**
     * When null, run still performs the update, but its outcome is only visible through a printed
     * stack trace on failure.
     */
    private var listener: LicenseCallback? = null

    override fun run() {
        try {
            val isUpdated = updateLicense()
            listener?.onResult(offlineContent.contentID, isUpdated)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(offlineContent.contentID, e)
        }
    }

    fun setListener(listener: LicenseCallback?) {
        this.listener = listener
    }

    @Throws(
        IOException::class,
        DrmSession.DrmSessionException::class,
        UnsupportedDrmException::class,
        InterruptedException::class,
    )
    /**
     * Returns false when the content has no Widevine config, when there was no license to remove,
     * when no DRM format could be found, or when the license was left as is. It returns true after
     * a removal, a fresh download, a renewal or a release-and-refetch.
     */
    fun updateLicense(): Boolean {
        // A null drmConfig or another DRM scheme ends the update here, before any file is read.
        val drmConfig = offlineContent.sourceConfig.drmConfig.takeIf { it?.uuid == WidevineConfig.UUID } ?: return false
        // An empty result means no tracks are recorded as downloaded, which drives the removal
        // branch below.
        val items = FileStorageFactory.createFileStorage(offlineContent.getTrackStateFile()).load(*OfflineSourceFactory.parsers)
        val licenseFile = DrmFileFactory.createDrmFile(offlineContent.getDrmLicenseFile())

        val licenseData = licenseFile.read()
        // The file is deleted even when nothing was stored; the result then only tells whether
        // something was removed, e.g. null licenseData gives false.
        if (deleteKeyIfNoContentIsDownloaded && items.isEmpty()) {
            sourceInfoCallback.onInfo("Removing offline license")
            licenseFile.delete()
            return licenseData != null
        }

        // The cache and the data source factory are only created when a license has to be fetched
        val cacheFile by lazy { SimpleCacheProvider.getCache(cacheDir = offlineContent.getCacheDirectory()) }
        // Forcing this factory also opens cacheFile, so the removal and keep-as-is branches never
        // touch the cache.
        val dataSourceFactory by lazy {
            createDataSourceFactory(cache = cacheFile, resourceIdentifierCallback = offlineContent.resourceIdentifierCallback)
        }

            // Null and zero-length key set ids are both treated as no license, and the result is
            // prepareDrmFile's, false if no format was found.
            return if (licenseData == null || licenseData.isEmpty()) {
                prepareDrmFile(
                    drmConfig = drmConfig,
                    licenseFile = licenseFile,
                    streamKeys = streamKeys,
                    dataSourceFactory = dataSourceFactory,
                )
            } else {
                // If the helper returns a null pair or null elements, the comparisons below fail
                // and the license is updated. For example, (Long.MAX_VALUE, 3600) is not enough
                // either.
                val licenseDuration = DrmLicenseHelper.getLicenseDuration(licenseData, drmConfig.licenseUrl, userAgent)
                val playbackDuration = OfflineDrmUtils.getFirst(licenseDuration)
                val remainingDuration = getSecond(licenseDuration)

                // Only a license with both durations at Long.MAX_VALUE is left untouched
                val hasEnoughLicenseDuration =
                    playbackDuration == Long.MAX_VALUE &&
                        remainingDuration == Long.MAX_VALUE

                if (hasEnoughLicenseDuration) {
                    sourceInfoCallback.onInfo("Skip license update because of enough remaining license duration")
                    return false
                } else {
                    // Renewal reuses the stored key set id; releasing is used only when the
                    // license is not renewable.
                    if (drmConfig.isLicenseRenewable) {
                        sourceInfoCallback.onInfo("Renew existing DRM license")

                        DrmLicenseHelper.renewLicense(
                            offlineLicenseKeySetId = licenseData,
                            drmConfig = drmConfig,
                            userAgent = userAgent,
                            warningCallback = sourceWarningCallback,
                        )
                    } else {
                        // Only DrmSessionException from the release is absorbed: it is logged,
                        // reported as DrmLicenseReleaseFailed and the refetch still runs. Other
                        // exceptions propagate to run.
                        try {
                            sourceInfoCallback.onInfo("Release DRM license")

                            DrmLicenseHelper.releaseLicense(
                                offlineLicenseKeySetId = licenseData,
                                drmConfig = drmConfig,
                                userAgent = userAgent,
                                warningCallback = sourceWarningCallback,
                            )
                        } catch (e: DrmSession.DrmSessionException) {
                            OfflineDrmUtils.getLogger2().e(DrmLicenseHelper.LICENSE_RELEASE_FAILED_MESSAGE, e)
                            offlineWarningCallback.onOfflineWarning(
                                OfflineWarningCode.DrmLicenseReleaseFailed,
                                "${DrmLicenseHelper.LICENSE_RELEASE_FAILED_MESSAGE} Reason: ${e.message}",
                            )
                            e.printStackTrace()
                        }

                        sourceInfoCallback.onInfo("Refetch DRM license")

                        // Overwrites the old key set id with the newly downloaded one.
                        prepareDrmFile(
                            drmConfig = drmConfig,
                            licenseFile = licenseFile,
                            streamKeys = streamKeys,
                            dataSourceFactory = dataSourceFactory,
                        )
                    }
                    // Both the renew and the release-and-refetch branches report true; the boolean
                    // returned by prepareDrmFile in the refetch branch is not used.
                    true
                }
            }
        }

    /**
     * Returns a Format to base the license request on, chosen by source type. Any type other than
     * Dash, Hls or Smooth gives null, which makes prepareDrmFile return false without writing the
     * file.
     */
    private fun createMediaSource2(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? = when (sourceConfig.type) {
        SourceType.Dash -> {
            val manifest = loadDashManifest(
                sourceConfig = sourceConfig,
                dataSourceFactory = dataSourceFactory,
            )

            // The parsed manifest is reused here, so the DASH manifest is fetched once per call.
            loadDashMediaSource(
                manifest = manifest,
                streamKey = streamKey,
                dataSourceFactory = dataSourceFactory,
            )
        }

        SourceType.Hls -> {
            withMediaSource(
                sourceConfig = sourceConfig,
                streamKeys = streamKey?.let { listOf(it) },
                dataSourceFactory = dataSourceFactory,
            ) {
                // When preparation does not finish within the limit given as 5.0, a General source
                // warning is raised and null returned. A null helper also yields null.
                if (waitUntilPrepared(5.0)) {
                    getHelper()?.let { getFirstDrmFormatOfHelper(downloadHelper = it) }
                } else {
                    OfflineDrmUtils.getLogger2().c("Failed to fetch asset data for DRM download")
                    sourceWarningCallback.onWarning(SourceWarningCode.General, "Failed to fetch asset data for DRM download")
                    null
                }
            }
        }

        // The stream key is ignored for Smooth; the first format with non-null v across all stream
        // elements is used.
        SourceType.Smooth -> {
            val manifest = loadSmoothManifest(
                sourceConfig = sourceConfig,
                dataSourceFactory = dataSourceFactory,
            )
            getFirstDrmFormatOfManifest(manifest = manifest)
        }

        else -> null
    }

    private fun loadDashMediaSource(
        manifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? = if (streamKey != null) {
        createDashMediaSource(
            manifest = manifest,
            streamKey = streamKey,
            dataSourceFactory = dataSourceFactory,
        )
    } else {
        // Without a stream key the DRM data is read from the first period
        DashUtil.loadFormatWithDrmInitData(
            dataSourceFactory.createDataSource(),
            manifest.getPeriod(0),
        )
    }

    /**
     * Blocks the calling thread while the manifest at sourceConfig.url is downloaded and parsed;
     * the DASH parser is given sourceWarningCallback. Failures surface as IOException.
     */
    private fun loadDashManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory,
    ): DashManifest = ParsingLoadable.load(
        dataSourceFactory.createDataSource(),
        WarningDashManifestParser(sourceWarningCallback),
        Uri.parse(sourceConfig.url),
        4,
    )

    /**
     * Same loading path as for DASH, but with the stock SsManifestParser, which receives no
     * warning callback.
     */
    private fun loadSmoothManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory,
    ): SsManifest = ParsingLoadable.load(
        dataSourceFactory.createDataSource(),
        SsManifestParser(),
        Uri.parse(sourceConfig.url),
        4,
    )

    /**
     * The representation is looked up once and used both as input to DashUtil.h and as the
     * fallback.
     */
    private fun createDashMediaSource(
        manifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        val representation = getRepresentation(manifest = manifest, streamKey = streamKey)
        // A null result from DashUtil.h leaves representation.format as the answer; otherwise k is
        // applied to that result with representation.format.
        return DashUtil.h(
            dataSourceFactory.createDataSource(),
            getAdaptationSetId(manifest = manifest, streamKey = streamKey),
            representation,
        )?.k(representation.format) ?: representation.format
    }

    /**
     * Being inline, the action's return value flows straight out, and use closes the helper even
     * when preparation or the action throws.
     */
    private inline fun <T> withMediaSource(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        action: OffThreadDownloadHelper.() -> T,
    ): T {
        // A fresh default PlayerConfig is used, so no player-level settings affect the media item.
        val mediaItem = createMediaItem(
            sourceConfig,
            streamKeys,
            PlayerConfig(),
        )
        // Chunkless preparation is disabled, so preparing loads media segments instead of relying
        // on playlist data alone.
        return getDownloadHelperProvider().createOffThreadDownloadHelper().use { downloadHelper ->
            downloadHelper.createAndPrepare(
                mediaItem,
                HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                    .setAllowChunklessPreparation(false)
                    .createMediaSource(mediaItem),
            )
            action(downloadHelper)
        }
    }

    /**
     * Returns false without writing anything when no Format is found; exceptions from
     * downloadLicense propagate and leave the file as it was.
     */
    private fun prepareDrmFile(
        drmConfig: DrmConfig,
        licenseFile: DrmFile,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
    ): Boolean {
        val mediaSource = createMediaSource2(
            sourceConfig = offlineContent.sourceConfig,
            streamKey = streamKeys?.firstOrNull(),
            dataSourceFactory = dataSourceFactory,
        ) ?: return false

        val licenseKeySetId = DrmLicenseHelper.downloadLicense(
            mediaSource = mediaSource,
            drmConfig = drmConfig,
            userAgent = userAgent,
            warningCallback = sourceWarningCallback,
        )

        licenseFile.write(licenseKeySetId)
        return true
    }

    /**
     * With a cache, data is read through CacheDataSource with an HttpsFallbackDataSourceFactory
     * passed to l, and a resourceIdentifierCallback, when present, supplies the cache keys. A null
     * cache falls back to a plain HttpsFallbackDataSourceFactory with no caching.
     */
    private fun createDataSourceFactory(
        cache: Cache? = null,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): DataSource.Factory = cache?.let {
        CacheDataSource.Factory().setCache(it)
            .l(HttpsFallbackDataSourceFactory(userAgent, null, sourceWarningCallback))
            .also {
                resourceIdentifierCallback?.let { callback ->
                    val callbackLambda = ResourceIdentifierMapper.toResolverLambda(callback)
                    it.setCacheKeyFactory({ dataSpec -> callbackLambda(dataSpec) })
                }
            }
    } ?: HttpsFallbackDataSourceFactory(userAgent, null, sourceWarningCallback)
}

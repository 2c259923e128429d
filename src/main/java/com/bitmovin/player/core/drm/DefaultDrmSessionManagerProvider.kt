/*
 * Chooses the DrmSessionManager that ExoPlayer uses for a source, based on the source's DRM
 * config. acquireSessionManager returns DRM_UNSUPPORTED, builds a fresh DefaultDrmSessionManager,
 * or, when sessions should be kept alive, looks one up in the shared DrmSessionManagerCache and,
 * on a miss, builds one, wraps it in a ProxyDrmSessionManager and caches it.
 * createDrmSessionManager picks a ClearKey or Widevine license callback, applies tweaks for clear
 * content and offline license keys, and sends the callback's warnings to the source's own event
 * emitter.
 */
package com.bitmovin.player.core.drm

import android.content.Context
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.R
import com.bitmovin.player.core.drm2.ClearKeyMediaDrmCallback
import com.bitmovin.player.core.drm2.MediaDrmProvider
import com.bitmovin.player.core.event.PlayerEventEmitter
import com.bitmovin.player.core.legacy.adaptToLegacy
import com.bitmovin.player.core.source.ConfigService
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.widevine.WidevineDrmCallbackFactory
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.util.Util

/**
 * In charge of returning the correct [DrmSessionManager] for a given [InternalSource].
 *
 * @param eventEmitter [PlayerEventEmitter] used for emitting [PlayerEvent]s.
 */
internal class DefaultDrmSessionManagerProvider(
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val context: Context,
    private val configService: ConfigService,
    private val eventEmitter: PlayerEventEmitter,
) : DrmSessionManagerProvider {
    override fun acquireSessionManager(source: InternalSource): DrmSessionManager {
        if (EnvironmentUtil.buildSdkInt < 18) throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)

        val drmConfig = source.config.drmConfig
        // Null when the source has no DRM config, which falls to the else branch and yields
        // DrmSessionManager.DRM_UNSUPPORTED.
        val keepSessionsAlive = drmConfig?.shouldKeepDrmSessionsAlive

        return when(keepSessionsAlive) {
            true -> {
                // drmConfig is non-null here because keepSessionsAlive was true; sources whose
                // configs give the same DrmConfigKey share one cached manager.
                val drmSessionManager = drmSessionManagerCache.getSessionManager(drmConfig)
                val infoEvent = PlayerEvent.Info(
                    message = drmSessionManager?.let { "Reusing DRM session." }
                        ?: "No DRM session to reuse, creating new one."
                )
                eventEmitter.emit(infoEvent)
                // On a miss the new manager is wrapped in a proxy before caching, so that
                // releaseAll can later release every session it handed out; putSessionManager also
                // prepares it.
                drmSessionManager ?: createDrmSessionManager(source).let {
                    val proxySessionManager = ProxyDrmSessionManager(it)
                    drmSessionManagerCache.putSessionManager(drmConfig, proxySessionManager)
                    proxySessionManager
                }
            }
            // Managers built without keep-alive are returned bare and never cached, so their
            // sessions are not tracked by the cache.
            false -> createDrmSessionManager(source)
            else -> DrmSessionManager.DRM_UNSUPPORTED
        }
    }

    private fun createDrmSessionManager(source: InternalSource): DefaultDrmSessionManager {
        if (EnvironmentUtil.buildSdkInt < 18) throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)

        val sourceConfig = source.config
        val drmConfig = sourceConfig.drmConfig
        // Only ClearKey and Widevine configs get a license callback; any other config type throws
        // UnsupportedDrmException.
        val drmCallback = when (drmConfig) {
            is ClearKeyConfig -> ClearKeyMediaDrmCallback(drmConfig)
            is WidevineConfig -> WidevineDrmCallbackFactory.create(
                config = drmConfig,
                userAgent = Util.getUserAgent(context, context.getString(R.string.app_name)),
                eventEmitter = source.eventEmitter.adaptToLegacy(),
                networkConfig = configService.config.networkConfig,
                emitWarning = { warningCode, warningMessage ->
                    emitWarning(source, warningCode, warningMessage)
                },
            )
            else -> throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
        }

        // The scheme UUID is taken from the config itself, and MediaDrmProvider also receives the
        // source's deficiency service.
        val builder = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(drmConfig.uuid, MediaDrmProvider(source.deficiencyService, drmConfig))

        val tweaksConfig = configService.config.tweaksConfig
        // Either tweak on its own is enough to turn this on.
        if (tweaksConfig.useDrmSessionForClearPeriods || tweaksConfig.useDrmSessionForClearSources) {
            // Video (2) and audio (1) track types
            builder.setUseDrmSessionsForClearContent(2, 1)
        }

        return builder
            .c(true)
            .build(drmCallback).also { sessionManager ->
                when (sourceConfig) {
                    is OfflineSourceConfig -> sourceConfig.drmId?.let {
                        // The stored drmId is handed to setMode so that the offline license key is
                        // used, as the info event reports; offline sources without a drmId get no
                        // mode change.
                        sessionManager.setMode(0, it)
                        val infoEvent = PlayerEvent.Info("Using offline license key for playback.")
                        eventEmitter.emit(infoEvent)
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Turns a warning from the Widevine callback into a SourceEvent.Warning on the source's
     * emitter, not the player-level one.
     */
    private fun emitWarning(
        source: InternalSource,
        warningCode: SourceWarningCode,
        warningMessage: String,
    ) {
        val warningEvent = SourceEvent.Warning(
            code = warningCode,
            message = warningMessage,
        )

        source.eventEmitter.emit(warningEvent)
    }
}

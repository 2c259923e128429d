/*
 * Supplies the DRM session manager for one source and ignores the MediaItem it is asked about.
 * When the tweaks flag is on and the source has no DRM config, it looks up the source just before
 * this one in the store's source id list and reuses that source's manager, emitting an Info event.
 * In every other case, including when there is nothing to reuse, it acquires a manager from the
 * factory.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.drm.DrmSessionManagerFactory
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Provides the [DrmSessionManager] for the source with the id [sourceId].
 *
 * For a clear source, the [DrmSessionManager] of the previous source is reused if this is
 * enabled in the tweaks config.
 */
internal class SourceDrmSessionProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val drmSessionManagerProvider: DrmSessionManagerFactory,
    private val eventEmitter: EventEmitter3,
) : MediaSourceDrmSessionManagerProvider {
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return drmSessionManager
    }

    /**
     * Computed on every access, so the source is looked up again and the choice is made afresh
     * each time.
     */
    override val drmSessionManager: DrmSessionManager
        get() {
            val source = sourceProvider.get(sourceId)
            return resolveDrmSession(source, PreviousDrmSessionLookup())
        }

    private fun resolveDrmSession(
        internalSource: InternalSource,
        previousDrmSessionLookup: () -> DrmSessionManager?,
    ): DrmSessionManager {
        // A null from either branch falls through to acquireSessionManager, so the Info event is
        // emitted only when a previous manager is actually reused.
        return if (playerConfig.tweaksConfig.useDrmSessionForClearSources && internalSource.config.drmConfig == null) {
            previousDrmSessionLookup()
        } else {
            null
        }?.also {
            eventEmitter.emit(SourceEvent.Info("Reusing DRM session from previous source for current clear source."))
        } ?: drmSessionManagerProvider.acquireSessionManager(internalSource)
    }

    private inner class PreviousDrmSessionLookup : () -> DrmSessionManager? {
        override fun invoke(): DrmSessionManager? {
            // For source ids [a, b, c] and sourceId c, zipWithNext gives (a,b) and (b,c), which
            // map to null and b, so b is used; if this source is first or not listed, the result
            // is null.
            val value = playbackSessionStore.playbackState.sourceIds().value
            // Get the id of the source directly before this one, if there is one.
            val otherSourceId = value.zipWithNext().map { (previousId, nextId) ->
                previousId.takeIf { nextId == sourceId }
            }.firstNotNullOfOrNull { it }

            return otherSourceId?.let {
                sourceProvider.get(it).drmSessionManagerProvider?.drmSessionManager
            }
        }
    }
}

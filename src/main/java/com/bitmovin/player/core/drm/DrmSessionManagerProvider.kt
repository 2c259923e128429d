package com.bitmovin.player.core.drm

import com.bitmovin.player.core.source.InternalSource
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * In charge of returning a [DrmSessionManager] for a given [InternalSource].
 */
internal interface DrmSessionManagerProvider {
    /**
     * Returns a [DrmSessionManager] for a given [InternalSource].
     */
    fun acquireSessionManager(source: InternalSource): DrmSessionManager
}

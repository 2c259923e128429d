package com.bitmovin.player.core.drm

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Cache for [ProxyDrmSessionManager] instances mapped to [DrmConfigKey]s.
 */
internal class DrmSessionManagerCache {
    /**
     * At most one manager per key; configs that map to an equal DrmConfigKey share one manager.
     */
    private val sessionManagers = mutableMapOf<DrmConfigKey, ProxyDrmSessionManager>()

    /**
     * Returns the [ProxyDrmSessionManager] for the given [drmConfig] or null if no manager is cached.
     */
    fun getSessionManager(drmConfig: DrmConfig): DrmSessionManager? {
        return sessionManagers[drmConfig.toDrmConfigKey()]
    }

    /**
     * Caches the given [drmSessionManager] under the given [drmConfig].
     *
     * @throws IllegalStateException if a [ProxyDrmSessionManager] is cached for the given [drmConfig]
     */
    fun putSessionManager(drmConfig: DrmConfig, drmSessionManager: ProxyDrmSessionManager) {
        // The duplicate check runs before prepare, so a rejected manager is never prepared.
        if (sessionManagers[drmConfig.toDrmConfigKey()] != null) {
            throw IllegalStateException("drm session manager already present for this config.")
        }

        drmSessionManager.prepare()
        sessionManagers[drmConfig.toDrmConfigKey()] = drmSessionManager
    }

    /**
     * Releases all [ProxyDrmSessionManager]s managed by this cache.
     * Must be called when all [ProxyDrmSessionManager]s aren't used anymore.
     * No cached [ProxyDrmSessionManager]s can be accessed after calling this.
     */
    fun releaseAll() {
        // The provider only creates managers on API 18 or newer, so below that the map is left
        // untouched.
        if (EnvironmentUtil.buildSdkInt < 18) return

        // Each proxy releases its sessions and then its wrapped manager before the map is cleared.
        sessionManagers.forEach { (_, sessionManager) -> sessionManager.releaseSessions() }
        sessionManagers.clear()
    }
}

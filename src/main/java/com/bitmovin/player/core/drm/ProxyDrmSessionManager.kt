package com.bitmovin.player.core.drm

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Intercepts [acquireSession] calls, and adds the [DrmSession] that is returned by [manager] to [sessions], this
 * way we can make sure that each acquired session is released correctly.
 */
class ProxyDrmSessionManager(private val manager: DefaultDrmSessionManager) : DrmSessionManager {
    /**
     * Every session returned by acquireSession, in acquisition order; emptied again by
     * releaseSessions.
     */
    private val sessions = mutableListOf<DrmSession>()

    /**
     * Must be called when this [ProxyDrmSessionManager] isn't used anymore, this releases this [ProxyDrmSessionManager]
     * and all [sessions].
     */
    fun releaseSessions() {
        sessions.forEach { it.b(null) }
        sessions.clear()
        // The recorded sessions are handled and cleared before the wrapped manager is released, so
        // a second call finds no sessions left.
        release()
    }

    override fun acquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
    ): DrmSession? {
        // A null result from the wrapped manager is returned as is and nothing is recorded.
        return manager.acquireSession(eventDispatcher, format)?.also { session ->
            session.a(eventDispatcher)
            sessions.add(session)
        }
    }

    override fun prepare() {
        manager.prepare()
    }

    override fun release() {
        manager.release()
    }

    override fun getCryptoType(format: Format): Int {
        return manager.getCryptoType(format)
    }

    override fun setPlayer(looper: Looper, playerId: PlayerId) {
        manager.setPlayer(looper, playerId)
    }
}

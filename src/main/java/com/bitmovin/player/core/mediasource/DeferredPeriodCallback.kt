/*
 * Buffers a period's onPrepared and onContinueLoadingRequested signals until a real callback is
 * set, then replays them; once setCallback has run, signals are forwarded at once. Every forwarded
 * call names the wrapped mediaPeriod, not the period that raised it.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.source.MediaPeriod

/**
 * This wraps a callback provided by ExoPlayer in case we need to
 * defer its execution until the callback is actually set by the player.
 */
internal class DeferredPeriodCallback(private val mediaPeriod: MediaPeriod) : MediaPeriod.Callback {
    private var prepared: Boolean = false
    private var continueLoadingRequested: Boolean = false
    private var callbackRegistered: Boolean = false
    private var callback: MediaPeriod.Callback? = null

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        this.handleContinueLoadingRequested(source)
    }

    override fun onPrepared(source: MediaPeriod) {
        this.prepared = true
        if (this.callbackRegistered) {
            this.callback?.onPrepared(this.mediaPeriod)
        }
    }

    fun handleContinueLoadingRequested(source: MediaPeriod) {
        this.continueLoadingRequested = true
        if (this.callbackRegistered) {
            this.callback?.onContinueLoadingRequested(this.mediaPeriod)
        }
    }

    /**
     * Replays prepared first, then continue-loading; the flags are never cleared, so calling
     * setCallback again replays both to the new callback.
     */
    fun setCallback(callback: MediaPeriod.Callback) {
        this.callback = callback
        if (this.prepared) {
            callback.onPrepared(this.mediaPeriod)
        }
        if (this.continueLoadingRequested) {
            callback.onContinueLoadingRequested(this.mediaPeriod)
        }
        this.callbackRegistered = true
    }
}

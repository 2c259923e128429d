// Stand-in for the player vendor's cast manager (not served by any registry). It keeps the receiver
// application id and message namespace it is given and reports no cast device: it never connects,
// and its device dialog has no device to offer.
package com.bitmovin.player.casting

import android.content.Context

class BitmovinCastManager private constructor(
    val applicationId: String?,
    val messageNamespace: String?,
) {
    val isConnected: Boolean get() = false
    private var context: Context? = null

    fun updateContext(context: Context?) {
        this.context = context
    }

    fun showDialog() = Unit

    fun disconnect() = Unit

    companion object {
        @Volatile
        private var instance: BitmovinCastManager? = null

        @JvmStatic
        fun initialize(applicationId: String?, messageNamespace: String?) {
            instance = BitmovinCastManager(applicationId, messageNamespace)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): BitmovinCastManager =
            instance ?: throw IllegalStateException("BitmovinCastManager.initialize was not called")
    }
}

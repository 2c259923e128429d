// Stand-in for the player vendor's cast options provider (not served by any registry): the Cast
// framework's options, naming the receiver application that the cast manager was given.
package com.bitmovin.player.casting

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

open class BitmovinCastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val builder = CastOptions.Builder()
        if (BitmovinCastManager.isInitialized()) {
            BitmovinCastManager.getInstance().applicationId?.let { builder.setReceiverApplicationId(it) }
        }
        return builder.build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}

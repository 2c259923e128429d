/*
 * Builds the Cast framework options for the player. It takes the options produced by the Bitmovin
 * base provider, copies each of them onto a new builder, and then turns on stopping the receiver
 * application when a session ends.
 */
package nl.obleria.npo.presentation.player.casting

import android.content.Context
import com.bitmovin.player.casting.BitmovinCastOptionsProvider
import com.google.android.gms.cast.framework.CastOptions

class CastOptionsProvider : BitmovinCastOptionsProvider() {

    override fun getAdditionalSessionProviders(context: Context) = null

    override fun getCastOptions(context: Context): CastOptions {
        val castOptionsBuilder = CastOptions.Builder()
        val castOptions = super.getCastOptions(context)

        // The copy first sets stopReceiverApplicationWhenEndingSession from the base options. The
        // setter after it overrides that value, so the built options always carry true.
        return applyOptions(castOptionsBuilder, castOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * Copies the options of the given [castOptions] onto [builder].
     */
    private fun applyOptions(builder: CastOptions.Builder, castOptions: CastOptions): CastOptions.Builder {
        return builder
            .setSupportedNamespaces(castOptions.supportedNamespaces)
            .setLaunchOptions(castOptions.launchOptions)
            .setReceiverApplicationId(castOptions.receiverApplicationId)
            .setCastMediaOptions(castOptions.castMediaOptions)
            .setResumeSavedSession(castOptions.resumeSavedSession)
            .setStopReceiverApplicationWhenEndingSession(castOptions.stopReceiverApplicationWhenEndingSession)
    }
}

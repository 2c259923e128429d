/*
 * Implements the IMA ad event listener, carrying a PlayerWrapper and two mutable integer
 * references supplied by its creator.
 */
package app.ads2

import app.switchmap.PlayerWrapper
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlin.jvm.internal.Ref

class AdEventForwarder(
    val eventHandler: PlayerWrapper,
    val positionRef: Ref.IntRef,
    val countRef: Ref.IntRef
) : AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent) {
    }
}

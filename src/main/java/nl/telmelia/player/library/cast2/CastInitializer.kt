/*
 * Wraps Bitmovin cast setup as a no-argument function that passes the stored application ID and
 * key, either of which may be null.
 */
package nl.telmelia.player.library.cast2

import com.bitmovin.player.casting.BitmovinCastManager

class CastInitializer(
    private val applicationId: String?,
    private val securityKey: String?,
) : () -> Unit {
    override fun invoke() {
        BitmovinCastManager.initialize(applicationId, securityKey)
    }
}

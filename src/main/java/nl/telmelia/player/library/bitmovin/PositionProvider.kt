/*
 * Reads the player's currentTime each time it is invoked and converts it from seconds into the
 * unit given at construction.
 */
package nl.telmelia.player.library.bitmovin

import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.source.convertDuration

internal class PositionProvider(
    private val bitmovin: NPOPlayerBitmovin,
    private val unit: TimeUnit
) : () -> Double {

    override fun invoke(): Double {
        return convertDuration(bitmovin.player.currentTime, TimeUnit.SECONDS, unit)
    }
}

/*
 * Reads the player's maxTimeShift each time it is invoked and converts it from seconds into the
 * unit given at construction, so each caller picks its unit.
 */
package nl.telmelia.player.library.bitmovin

import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.source.convertDuration

internal class MaxTimeShiftProvider(
    private val bitmovin: NPOPlayerBitmovin,
    private val unit: TimeUnit
) : () -> Double {

    override fun invoke(): Double {
        return convertDuration(bitmovin.player.maxTimeShift, TimeUnit.SECONDS, unit)
    }
}

/*
 * Converts Bitmovin player source types, or free-form type strings, into the matching
 * NPOSourceType, mapping each of the four kinds by name.
 */
package app.player2

import com.bitmovin.player.api.source.SourceType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType

object PlayerSourceMapper {
    /**
     * The when has no else branch, so it must cover every SourceType value for this to compile.
     */
    fun toNpoSourceType(sourceType: SourceType): NPOSourceType = when (sourceType) {
        SourceType.Dash -> NPOSourceType.Dash
        SourceType.Hls -> NPOSourceType.Hls
        SourceType.Smooth -> NPOSourceType.Smooth
        SourceType.Progressive -> NPOSourceType.Progressive
    }

    /**
     * Matching ignores case, so "HLS" gives Hls; null, empty or unknown strings all fall back to
     * Progressive.
     */
    fun parse(sourceType: String?): NPOSourceType =
        when (sourceType?.lowercase()) {
            "dash" -> NPOSourceType.Dash
            "hls" -> NPOSourceType.Hls
            "smooth" -> NPOSourceType.Smooth
            "progressive" -> NPOSourceType.Progressive
            else -> NPOSourceType.Progressive
        }
}

package nl.telmelia.player.library.domain.analytics.model

import nl.telmelia.player.library.domain.common.enums.AVType

data class StreamConfiguration(
    val streamId: String,
    val streamLengthInSeconds: Double?,
    val avType: AVType?,
    val isLiveStream: Boolean?,
) {
    companion object {
        /**
         * fallBackDuration(true) returns -1.0 and fallBackDuration(false) returns 0.0. Because
         * isLiveStream is nullable, callers must settle liveness before calling.
         */
        fun fallBackDuration(isLiveStream: Boolean): Double =
            if (isLiveStream) FIXED_DURATION_LIVE_STREAMS else FALLBACK_DURATION_DEFAULT

        const val FALLBACK_DURATION_DEFAULT = 0.0
        const val FIXED_DURATION_LIVE_STREAMS = -1.0
    }
}

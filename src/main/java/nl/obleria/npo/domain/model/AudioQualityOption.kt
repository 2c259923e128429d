package nl.obleria.npo.domain.model

// The different values we specify for audio quality
enum class AudioQualityOption(val bitrate: Long) {
    /**
     * Ordered from lowest to highest bitrate, so ordinal order follows bitrate order.
     */
    LOW(64),
    NORMAL(92),
    HIGH(196),
}

/*
 * Immutable subtitle track record. Label and language default to null and isDefault defaults to
 * false, while DEFAULT sets isDefault to true.
 */
package media.tracks

public data class NPOSubtitleTrack(
    val id: String,
    val label: String? = null,
    val language: String? = null,
    val isDefault: Boolean = false,
) {
    public companion object {
        public val DEFAULT: NPOSubtitleTrack =
            NPOSubtitleTrack("", "Uit", null, true)
    }
}

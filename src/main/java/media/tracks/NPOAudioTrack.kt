/*
 * Immutable record of one audio track, with a nullable label and language and a default flag.
 */
package media.tracks

public data class NPOAudioTrack(
    val id: String,
    val label: String?,
    val language: String?,
    val isDefault: Boolean,
)

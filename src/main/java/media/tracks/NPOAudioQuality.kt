/*
 * Immutable audio quality record. AUTO uses "auto" for its id and label, a bitrate of -1 and no
 * codec.
 */
package media.tracks

public data class NPOAudioQuality(
    val id: String,
    val label: String?,
    val bitrate: Int,
    val codec: String?,
) {
    public companion object {
        public val AUTO: NPOAudioQuality = NPOAudioQuality("auto", "auto", -1, null)
    }
}

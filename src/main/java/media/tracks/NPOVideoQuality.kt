/*
 * Immutable video quality record. AUTO uses "auto" for its id and label, has no codec, and sets
 * bitrate, frame rate, width and height to -1.
 */
package media.tracks

public data class NPOVideoQuality(
    val id: String,
    val label: String?,
    val bitrate: Int,
    val codec: String?,
    val frameRate: Float,
    val width: Int,
    val height: Int,
) {
    public companion object {
        public val AUTO: NPOVideoQuality =
            NPOVideoQuality("auto", "auto", -1, null, -1f, -1, -1)
    }
}

package nl.telmelia.tag.sdk.builder.streamtracker

/**
 * The data required to create a [StreamTracker] instance.
 *
 * @property streamLength The duration of the stream.
 * @property streamId An identifier of the stream.
 * @property playerId Specifies which player is used to watch the stream.
 * @property avType The audio/video type of the stream.
 * @property playerVersion The version of the player.
 * @property skoPlayerVersion The SKO Player version.
 * @property isLive Whether the stream is live.
 */
data class StreamTrackerBuilderContext(
    val streamLength: Double, // Required

    val streamId: String? = null,
    val playerId: String? = null,
    val avType: String? = null, // TODO: maybe transform into enum
    val playerVersion: String? = null,
    val skoPlayerVersion: String? = null,
    val isLive: Boolean? = null,
)

/*
 * Adapts an all-optional live radio record into a PlayerItem: each nullable constructor value
 * becomes a non-null property with an empty-string fallback, fixed at construction, and the audio
 * or video kind picks the player item type.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable
import java.time.Duration
import java.time.ZonedDateTime

data class LiveRadio(
    val type: LiveRadioType = LiveRadioType.AUDIO,
    val slug: String? = null,
    val name: String? = null,
    val feedName: String? = null,
    val imageUrl: String? = null,
    val audioUrl: String? = null,
    val durationInSeconds: Duration? = null,
    val publishedAt: ZonedDateTime? = null,
    override val coreBroadcasters: List<Broadcaster>? = null,
) : Serializable, PlayerItem {
    companion object {
        private const val serialVersionUID: Long = 24
    }

    override val duration: Long = 0
    /**
     * Body properties like this one sit outside the data-class equals, hashCode and copy, so a
     * copy resets state to IsNeverPlayed.
     */
    var state: PlayableItemState = PlayableItemState.IsNeverPlayed
    override val identifier: String = slug ?: ""
    override val feedIdentifier: String = ""
    override val mid: String = ""
    override val title: String = name ?: ""
    override val subtitle: String = "Live radio"
    override var imgUrl: String = imageUrl ?: ""
    override val audioStreamUrl: String = audioUrl ?: ""
    override val itemType: PlayerItemType =
        if (type == LiveRadioType.AUDIO) PlayerItemType.LIVE_AUDIO else PlayerItemType.LIVE_VIDEO

    override val favoriteId: String = ""
}

/*
 * Adapts a news item with nullable fields to the PlayerItem interface, deriving non-null player
 * fields once at construction: missing text becomes empty strings and a missing duration becomes
 * zero. It is Serializable with a fixed UID.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable
import java.time.Duration
import java.time.ZonedDateTime

data class NorvaRex (
    val id: String? = null,
    override val mid: String = "",
    val name: String? = null,
    val feedName: String? = null,
    val imageUrl: String? = null,
    val audioUrl: String? = null,
    val durationInSeconds: Duration? = null,
    val publishedAt: ZonedDateTime? = null,
    override val coreBroadcasters: List<Broadcaster>? = null
) : PlayerItem, Serializable {

    override val identifier: String = id ?: ""
    override val feedIdentifier: String = ""
    override val title: String = name ?: ""
    override val subtitle: String = feedName ?: ""
    /**
     * Being a var, imgUrl can diverge from imageUrl after construction.
     */
    override var imgUrl: String = imageUrl ?: ""
    override val audioStreamUrl: String = audioUrl ?: ""
    override val itemType: PlayerItemType = PlayerItemType.RADIO_NEWS
    override val favoriteId: String = ""
    /**
     * Whole seconds only, so a Duration of 90.5 seconds gives 90, and null gives 0.
     */
    override val duration: Long = durationInSeconds?.seconds ?: 0L


    /**
     * This is declared outside the primary constructor, so equals, hashCode and copy ignore it,
     * and a copy starts again at IsNeverPlayed.
     */
    var state: PlayableItemState? = PlayableItemState.IsNeverPlayed

    companion object {
        /** The serial version UID of this class. Needed for serialization. */
        private const val serialVersionUID = 24L
    }
}

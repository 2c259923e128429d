/*
 * Models a playable podcast, program or fragment episode and derives each PlayerItem field from
 * its nullable raw values, turning missing strings into empty ones. It also carries mutable queue
 * and playback state. Its download-state flow is kept out of Java serialization and rebuilt when
 * the object is read back.
 */
package nl.obleria.npo.domain.model

import app.format.DateFormats
import app.messages.model.toPlayerItemType
import app.text2.Capitalizer.capitalize
import java.io.ObjectInputStream
import java.io.Serializable
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This class is an implementation of the PlayerItem.
 */
data class Episode(
    val type: EpisodeType = EpisodeType.PODCAST,
    val id: String? = null,
    override val mid: String = "",
    val feedId: String? = null,
    val parentName: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val audioUrl: String? = null,
    val description: String? = null,
    val durationInSeconds: Duration? = null,
    val publishedAt: ZonedDateTime? = null,
    val from: ZonedDateTime? = null,
    val until: ZonedDateTime? = null,
    override val coreBroadcasters: List<Broadcaster>? = null,
    val radioPresenters: List<RadioPresenter>? = null
) : Serializable, PlayerItem {
    override val identifier: String = id ?: ""
    override val feedIdentifier: String = feedId ?: ""
    /**
     * When name equals parentName (both null counts too), the title is built from `from`, else
     * `publishedAt`, formatted compactly and capitalized. With neither date present, the title is
     * "".
     */
    override val title: String = if (name == parentName) {
        listOfNotNull(from, publishedAt).firstOrNull()?.let { date ->
            date.format(
                DateFormats.compactYearFormatter
            )?.let { it.capitalize() }
        } ?: ""
    } else if (name == null) ""
    else name
    override val subtitle: String = parentName ?: ""
    override var imgUrl: String = imageUrl ?: ""
    override val audioStreamUrl: String = audioUrl ?: ""
    override val itemType: PlayerItemType = toPlayerItemType(this.type)

    var isQueued: Boolean = false
    var state: PlayableItemState? = PlayableItemState.IsNeverPlayed

    /**
     * A MutableStateFlow is not Serializable, so it is marked transient and skipped when the
     * object is written.
     */
    @Transient
    var downloadState: MutableStateFlow<PlayerItemDownloadState> = MutableStateFlow(NotDownloaded)

    /**
     * Deserialization does not run property initializers, so without this the transient flow would
     * come back null; each read starts again at NotDownloaded.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        downloadState = MutableStateFlow(NotDownloaded)
    }

    /**
     * Keyed on the feed rather than the episode, so every episode of one feed shares a favorite
     * id. PROGRAM and FRAGMENT both use the "program_" prefix.
     */
    override val favoriteId: String =
        when (type) {
            EpisodeType.PROGRAM, EpisodeType.FRAGMENT -> "program_$feedIdentifier"
            EpisodeType.PODCAST -> "podcast_$feedIdentifier"
        }

    /**
     * Whole seconds of the Duration; a null duration counts as 0.
     */
    override val duration: Long = durationInSeconds?.seconds ?: 0

    companion object {
        /**
         * Changing the serialized fields incompatibly requires a new value here.
         */
        private const val serialVersionUID: Long = 15
    }
}

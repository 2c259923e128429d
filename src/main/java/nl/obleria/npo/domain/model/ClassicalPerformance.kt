/*
 * A classical concert or playlist item for the player, built from nullable feed fields. The init
 * block computes most PlayerItem values once at construction. It turns nulls into empty strings or
 * zero, and flattens the nested composer, performer, conductor and orchestra objects into lists of
 * names. favoriteId and feedIdentifier are different: they are computed on each read from the
 * mutable feedId. Java serialization stores the object, and readObject rebuilds the transient
 * download flow.
 */
package nl.obleria.npo.domain.model

import app.messages.model.toClassicalItemType
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.ObjectInputStream
import java.io.Serializable

data class ClassicalPerformance(
    val type: ClassicalPerformanceType = ClassicalPerformanceType.PLAYLIST,
    val id: String? = null,
    override val mid: String = "",
    var feedId: String? = null,
    val feedName: String? = null,
    val feedUrl: String? = null,
    val code: String? = null,
    val name: String? = null,
    val originalName: String? = null,
    val description: String? = null,
    val audioUrl: String? = null,
    val fileDuration: Long? = null,
    val imageUrl: String? = null,
    var order: Int? = null,
    val published: Boolean? = null,
    val classicalConcert: ClassicalConcert? = null,
    val classicalComposers: List<ClassicalComposer> = emptyList(),
    val classicalEras: List<ClassicalEra> = emptyList(),
    val classicalPerformerInstruments: List<ClassicalPerformerInstrument> = emptyList(),
    val classicalConductors: List<ClassicalPerformerInstrument> = emptyList(),
    val classicalOrchestras: List<ClassicalOrchestra> = emptyList()
) : Serializable, PlayerItem {
    override var coreBroadcasters: List<Broadcaster>? = null
        private set
    var isQueued = false
    var state: PlayableItemState? = PlayableItemState.IsNeverPlayed
    @Transient
    var downloadState: MutableStateFlow<PlayerItemDownloadState> = MutableStateFlow(NotDownloaded)
    val composers: List<String?>
    val performers: List<String?>
    val conductors: List<String?>
    val orchestras: List<String?>

    override val identifier: String
    /**
     * Computed on each read, so it follows later changes to feedId. For example, a CONCERT with
     * feedId "42" gives "concert_42", and a null feedId gives "concert_".
     */
    override val favoriteId: String
        get() = when(type) {
            ClassicalPerformanceType.PLAYLIST -> "playlist_$feedIdentifier"
            ClassicalPerformanceType.CONCERT -> "concert_$feedIdentifier"
        }
    override val feedIdentifier: String
        get() = feedId ?: ""

    override val title: String
    override val subtitle: String

    override var imgUrl: String
    override val audioStreamUrl: String
    override val itemType: PlayerItemType
    override val duration: Long

    companion object {
        private const val serialVersionUID = 10L
    }

    /**
     * Java serialization calls this private hook when reading the object, so the download state
     * always restarts as NotDownloaded.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        downloadState = MutableStateFlow(NotDownloaded)
    }

    init {
        composers = classicalComposers.map { it.name }
        // "performer (instrument)" when an instrument is known, otherwise just the performer's name
        performers = classicalPerformerInstruments.map { performer ->
            performer.instrument?.let {
                "${performer.performer?.name} (${it.name?.lowercase()})"
            } ?: performer.performer?.name
        }
        // Conductors reuse the performer-instrument type, but only the performer's name is kept.
        conductors = classicalConductors.map { it.performer?.name }
        orchestras = classicalOrchestras.map { it.name }

        // Null source fields become "" or 0, so the non-null PlayerItem properties always have a
        // value.
        identifier = id ?: ""

        title = name ?: ""
        // Composer names in list order, for example "Bach, Ravel".
        subtitle = composers.joinToString(", ")

        imgUrl = imageUrl ?: ""
        audioStreamUrl = audioUrl ?: ""
        itemType = toClassicalItemType(type)
        duration = fileDuration ?: 0
    }
}

/*
 * Converts between PlayerItem domain objects and the player library's NPOSourceConfig, and maps
 * episode and classical enums to PlayerItemType. toSourceConfig stores the item type and three
 * identifiers as strings in a metadata map, and toPlayerItem reads those same keys to rebuild an
 * Episode or ClassicalPerformance. The key names and the enum-name strings must stay identical on
 * both sides, or the round trip yields null or falls back to a default type.
 */
package app.messages.model

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPerformanceType
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.NPOPlayerSource
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType

/**
 * An item is on demand unless its type is LIVE_AUDIO, LIVE_VIDEO or RADIO_NEWS. For example,
 * PODCAST_EPISODE gives true and RADIO_NEWS gives false.
 */
fun PlayerItem.isOnDemand(): Boolean {
    return listOf(
        itemType == PlayerItemType.LIVE_AUDIO,
        itemType == PlayerItemType.LIVE_VIDEO,
        itemType == PlayerItemType.RADIO_NEWS
    ).any { incl ->
        incl
    }.not()
}

/**
 * The when expressions here cover every enum constant with no else, so adding a constant to the
 * source enum stops compilation until it is mapped.
 */
fun toPlayerItemType(type: EpisodeType) : PlayerItemType {
    return when(type) {
        EpisodeType.PODCAST -> PlayerItemType.PODCAST_EPISODE
        EpisodeType.PROGRAM -> PlayerItemType.PROGRAM_EPISODE
        EpisodeType.FRAGMENT -> PlayerItemType.PROGRAM_FRAGMENT
    }
}

fun toClassicalItemType(type: ClassicalPerformanceType): PlayerItemType {
    return when(type) {
        ClassicalPerformanceType.PLAYLIST -> PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE
        ClassicalPerformanceType.CONCERT -> PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE
    }
}

/**
 * Defaults make the source live with no start offset. Callers building on-demand playback must
 * pass isLiveStream = false themselves.
 */
fun toSourceConfig(
    playerItem: PlayerItem,
    startOffset: Double = 0.0,
    isLiveStream: Boolean = true
): NPOSourceConfig {

    // The subtitle becomes the description, and the type key stores itemType.name, which is the
    // exact string that toPlayerItem branches on.
    return NPOPlayerSource(
        uniqueId = playerItem.mid,
        streamUrl = playerItem.audioStreamUrl,
        title = playerItem.title,
        description = playerItem.subtitle,
        imageUrl = playerItem.imgUrl,
        metadata = mapOf(
            "TYPE_PLAYER_ITEM_KEY" to playerItem.itemType.name,
            "ID_PLAYER_ITEM_KEY" to playerItem.identifier,
            "FEED_ID_PLAYER_ITEM_KEY" to playerItem.feedIdentifier,
            "FAVORITE_ID_PLAYER_ITEM_KEY" to playerItem.favoriteId
        ),
        isLiveStream = isLiveStream,
        startOffset = startOffset
    )
}

/**
 * A null or unrecognised string falls back to PODCAST, so a missing type still yields an episode
 * type.
 */
fun String?.episodeTypeOf() =
        when (this) {
            "PROGRAM_FRAGMENT" -> EpisodeType.FRAGMENT
            "PROGRAM_EPISODE" -> EpisodeType.PROGRAM
            "PODCAST_EPISODE" -> EpisodeType.PODCAST
            else -> EpisodeType.PODCAST
        }

/**
 * A null or unrecognised string falls back to PLAYLIST.
 */
fun String?.classicalTypeOf(): ClassicalPerformanceType {
        return if (this == "CLASSICAL_PLAYLIST_PERFORMANCE") {
            ClassicalPerformanceType.PLAYLIST
        } else if(this == "CLASSICAL_CONCERT_PERFORMANCE") {
            ClassicalPerformanceType.CONCERT
        } else {
            ClassicalPerformanceType.PLAYLIST
        }
    }

/**
 * Returns null when the source has no metadata or when its type key is none of the five known
 * names. Only the ids, title, description, image and stream URL are restored; every other field is
 * null or an empty list.
 */
fun toPlayerItem(source: NPOSourceConfig): PlayerItem? {
    return source.metadata
        ?.let {
            // Each branch re-derives the specific subtype from the same type string, for example
            // "PROGRAM_FRAGMENT" gives an Episode of type FRAGMENT.
            when(it["TYPE_PLAYER_ITEM_KEY"]) {
                "PODCAST_EPISODE",
                "PROGRAM_EPISODE",
                "PROGRAM_FRAGMENT" ->
                    Episode(
                        it["TYPE_PLAYER_ITEM_KEY"].episodeTypeOf(),
                        it["ID_PLAYER_ITEM_KEY"],
                        source.uniqueId,
                        it["FEED_ID_PLAYER_ITEM_KEY"],
                        source.description,
                        source.title,
                        null,
                        null,
                        source.imageUrl,
                        source.streamUrl,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                "CLASSICAL_PLAYLIST_PERFORMANCE",
                "CLASSICAL_CONCERT_PERFORMANCE" ->
                    ClassicalPerformance(
                        it["TYPE_PLAYER_ITEM_KEY"].classicalTypeOf(),
                        it["ID_PLAYER_ITEM_KEY"],
                        source.uniqueId,
                        it["FEED_ID_PLAYER_ITEM_KEY"],
                        source.description,
                        null,
                        null,
                        source.title,
                        null,
                        null,
                        source.streamUrl,
                        null,
                        source.imageUrl,
                        null,
                        null,
                        null,
                        listOf(),
                        listOf(),
                        listOf()
                    )
                else -> null
            }
        }
}

/*
 * Maps each player item type to the string resource for its label. Program and podcast items reuse
 * the episode type labels, and both classical performance types share one label.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.PlayerItemType

@StringRes
fun PlayerItemType.getPlayerItemTypeLabelRes() = when (this) {
    PlayerItemType.PROGRAM_EPISODE -> StringIds.episodeTypeProgram
    PlayerItemType.PROGRAM_FRAGMENT -> StringIds.episodeTypeFragment
    PlayerItemType.PODCAST_EPISODE -> StringIds.episodeTypePodcast
    PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> StringIds.playerClassicalPerformance
    PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> StringIds.playerClassicalPerformance
    PlayerItemType.LIVE_AUDIO -> StringIds.playerLiveAudio
    PlayerItemType.LIVE_VIDEO -> StringIds.playerLiveVideo
    // RADIO_NEWS uses StringIds.playerNorvaRex.
    PlayerItemType.RADIO_NEWS -> StringIds.playerNorvaRex
}

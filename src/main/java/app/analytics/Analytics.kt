package app.analytics

import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.tag.sdk.NpoTag

/**
 * The player library's analytics: the tag its trackers report to and the player they describe,
 * set when the library starts.
 */
object Analytics {
    @Volatile
    lateinit var npoTag: NpoTag
        private set

    @Volatile
    lateinit var playerInfo: PlayerInfo
        private set

    fun start(npoTag: NpoTag, playerInfo: PlayerInfo) {
        this.npoTag = npoTag
        this.playerInfo = playerInfo
    }
}

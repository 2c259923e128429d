package nl.telmelia.player.library.domain.player.model

/**
 * Everything we need to know about player's config
 */
public data class PlayerInfo(
    val playerId: String,
    val playerVersion: String,
    val skoPlayerVersion: String,
)

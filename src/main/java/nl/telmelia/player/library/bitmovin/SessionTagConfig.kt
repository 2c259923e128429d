/*
 * Copies the source config and adds the page tracker's session data to its metadata under a fixed
 * key.
 */
package nl.telmelia.player.library.bitmovin

import nl.telmelia.player.library.data.extensions.copy
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

internal suspend fun sessionTagConfig(
    config: NPOSourceConfig,
    bitmovin: NPOPlayerBitmovin
): NPOSourceConfig {
    val key = "npoTagSession"
    val entry = bitmovin.pageTracker.getSessionData()
    // A null metadata map starts out empty. Null session data adds nothing, and an existing entry
    // under the key is overwritten.
    val metadata = config.metadata?.toMutableMap() ?: mutableMapOf()
    entry?.let { metadata[key] = it }
    return config.copy(metadata = metadata)
}

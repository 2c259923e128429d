package source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.NPOSourceConfigMetadataKeys
import nl.telmelia.player.library.sourceconfig.SourceConfigEnricher

/**
 * Renews a source's stream and DRM token by asking the stream-link service again with the player
 * token the source was resolved from. A source without one is returned as it is.
 */
class PlayerSourceProvider(
    val sourceConfigProvider: NPOPlayerLibrary.StreamLinkLoader,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun refresh(sourceConfig: NPOSourceConfig): NPOSourceConfig {
        val token = sourceConfig.metadata?.get(NPOSourceConfigMetadataKeys.METADATA_KEY_STREAMLINK_JWT) ?: return sourceConfig
        return withContext(ioDispatcher) { SourceConfigEnricher(this@PlayerSourceProvider, token, sourceConfig).enrich() }
    }
}

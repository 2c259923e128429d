/*
 * Builds the final source config: it loads stream details with a token, copies them onto a base
 * config and merges diagnostic entries into the base config's metadata.
 */
package nl.telmelia.player.library.sourceconfig

import nl.telmelia.player.library.data.extensions.copyWithStreamUrl
import nl.telmelia.player.library.domain.common.model.JWTString
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import source.PlayerSourceProvider

class SourceConfigEnricher(
    private val loader: PlayerSourceProvider,
    private val token: String,
    private val baseConfig: NPOSourceConfig
) {
    suspend fun enrich(): NPOSourceConfig {
        // The raw token is wrapped as a JWTString before loading, and any exception from the
        // loader passes up to the caller.
        val config = loader.sourceConfigProvider.loadSourceConfig(JWTString(token))
        return baseConfig.copyWithStreamUrl(
            overrideStreamUrl = config.streamUrl,
            isLiveStream = config.isLiveStream,
            avType = config.avType,
            drmToken = config.drmToken,
            preRollAdUrl = config.preRollAdUrl,
            metadata = (baseConfig.metadata?.toMutableMap() ?: LinkedHashMap<String, String>()).apply {
                // The metadata starts as a copy of the base map, or as an empty LinkedHashMap, so
                // baseConfig itself is not changed; streamLinkAsJsonString is overwritten only
                // when the loaded config carries it, and otherwise the base value stays.
                config.metadata?.get("streamLinkAsJsonString")?.let {
                    put("streamLinkAsJsonString", it)
                }
                // These three keys are always written as text, replacing any base entries with the
                // same names.
                put("Source isLivestream", config.isLiveStream.toString())
                put("Source AVType", config.avType.toString())
                put("drmExpirationInSeconds", config.drmExpirationInSeconds.toString())
            }
        )
    }
}

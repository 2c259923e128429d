package nl.obleria.npo.domain.model

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * The player library's source for one PlayerItem, as toSourceConfig builds it; the other source
 * settings keep the library's defaults.
 */
data class NPOPlayerSource(
    override val uniqueId: String,
    override val streamUrl: String,
    override val title: String?,
    override val description: String?,
    override val imageUrl: String?,
    override val metadata: Map<String, String>?,
    override val isLiveStream: Boolean?,
    override val startOffset: Double,
) : NPOSourceConfig

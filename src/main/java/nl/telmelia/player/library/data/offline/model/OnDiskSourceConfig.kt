/*
 * Holds a player source config in a form kotlinx.serialization can write next to a download and
 * read back as an NPOSourceConfig. Each field overrides the interface directly. When a field is
 * absent from the stored form, its constructor default applies, such as Progressive for the source
 * type, 0.0 for the start offset and an empty subtitle list.
 */
package nl.telmelia.player.library.data.offline.model

import kotlinx.serialization.Serializable
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * The form in which a downloaded item's source config is written next to its files, so that the
 * download can be found and played again later.
 */
@Serializable
class OnDiskSourceConfig(
    override val uniqueId: String,
    override val streamUrl: String,
    override val title: String? = null,
    override val description: String? = null,
    override val imageUrl: String? = null,
    override val avType: AVType? = null,
    override val isLiveStream: Boolean? = null,
    override val sourceType: NPOSourceType = NPOSourceType.Progressive,
    override val drmToken: String? = null,
    override val drmExpirationInSeconds: Long? = null,
    override val durationInMillis: Long? = null,
    override val subtitles: List<OnDiskSubtitle> = emptyList(),
    override val thumbnailTrack: String? = null,
    override val preRollAdUrl: String? = null,
    override val startOffset: Double = 0.0,
    override val autoPlay: Boolean = false,
    override val metadata: Map<String, String>? = null,
) : NPOSourceConfig {
    /**
     * Copies every field of any NPOSourceConfig, in the primary constructor's order. Subtitles are
     * mapped one by one through OnDiskSubtitle's constructor, the type the stored list is declared
     * with. The arguments are positional, so adding or reordering a field means changing this list
     * too.
     */
    constructor(config: NPOSourceConfig) : this(
        config.uniqueId, config.streamUrl, config.title, config.description, config.imageUrl, config.avType,
        config.isLiveStream, config.sourceType, config.drmToken, config.drmExpirationInSeconds,
        config.durationInMillis, config.subtitles.map(::OnDiskSubtitle), config.thumbnailTrack,
        config.preRollAdUrl, config.startOffset, config.autoPlay, config.metadata,
    )
}

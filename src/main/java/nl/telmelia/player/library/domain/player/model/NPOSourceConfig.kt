/*
 * Describes a playable source as a serializable interface: implementers must supply uniqueId and
 * streamUrl, while every other property has a default getter. An implementation therefore
 * overrides only the values it knows, and callers otherwise get null, an empty list, false or
 * zero.
 */
package nl.telmelia.player.library.domain.player.model

import java.io.Serializable
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * Common source config properties
 */
public interface NPOSourceConfig : Serializable {
    // Mandatory for NPOPlayer
    public val uniqueId: String
    public val streamUrl: String

    // Optional
    public val title: String? get() = null
    public val description: String? get() = null
    public val imageUrl: String? get() = null
    public val avType: AVType? get() = null
    public val isLiveStream: Boolean? get() = null
    /**
     * Unlike most optional values this one is never null; without an override a source reports
     * Progressive.
     */
    public val sourceType: NPOSourceType get() = NPOSourceType.Progressive

    public val drmToken: String? get() = null
    public val drmExpirationInSeconds: Long? get() = null

    public val durationInMillis: Long? get() = null
    public val subtitles: List<Subtitle> get() = emptyList()
    public val thumbnailTrack: String? get() = null

    public val preRollAdUrl: String? get() = null

    public val startOffset: Double get() = 0.0
    public val autoPlay: Boolean get() = false

    public val metadata: Map<String, String>? get() = null
    public val isOfflineSource: Boolean get() = false
}

/*
 * Holds a subtitle's url, label and iso as a serializable Subtitle so it can be stored offline.
 */
package nl.telmelia.player.library.data.offline.model

import kotlinx.serialization.Serializable
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

@Serializable
class OnDiskSubtitle(
    override val url: String,
    override val label: String,
    override val iso: String?,
) : Subtitle {
    /**
     * Copies the three fields from any Subtitle, giving a serializable snapshot.
     */
    constructor(subtitle: Subtitle) : this(url = subtitle.url, label = subtitle.label, iso = subtitle.iso)
}

/*
 * Copies each stored offline-item entity into a domain OfflineItemMetadata field by field, keeping
 * input order. An empty input gives an empty list.
 */
package app.mapper

import download.OfflineItemMetadataEntity
import nl.obleria.npo.domain.model.OfflineItemMetadata

class OfflineMetadataMapper {
    fun toOfflineItemMetadata(content: List<OfflineItemMetadataEntity>): List<OfflineItemMetadata> {
        val metadata = mutableListOf<OfflineItemMetadata>()

        // Produces one output per entity with no filtering, so duplicate entities stay duplicated
        // in the result.
        content.forEach {
            metadata += OfflineItemMetadata(
                id = it.id,
                type = it.type,
                feedId = it.feedId,
                mid = it.mid,
                title = it.title,
                subtitle = it.subtitle,
                albumArt = it.albumArt,
                duration = it.duration,
                audioStreamUrl = it.audioStreamUrl,
                position = it.position,
                coreBroadcasters = it.coreBroadcasters)
        }
        return metadata
    }
}

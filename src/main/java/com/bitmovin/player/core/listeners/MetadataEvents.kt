package com.bitmovin.player.core.listeners

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata as PlayerMetadata
import com.bitmovin.player.core.metadata.parseEmsg
import com.bitmovin.player.core.metadata.parseId3
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.Id3Frame

/**
 * Only the first entry decides the format, and the whole Metadata then goes to the chosen parser.
 * An empty Metadata has no entry 0, so callers must pass at least one entry.
 */
private fun Metadata.extractMetadata(startTime: Double): Pair<PlayerMetadata, String>? {
    return when (get(0)) {
        is Id3Frame -> parseId3(this, startTime) to "ID3"
        is EventMessage -> parseEmsg(this, startTime) to "EMSG"
        else -> null
    }
}

/**
 * Transforms [Metadata] to a [PlayerEvent.Metadata] event.
 *
 * @param startTime The start time in seconds.
 *
 * @return A [PlayerEvent.Metadata] event or null if unknown [Metadata] entry type.
 */
internal fun Metadata.toPlayerMetadataEvent(startTime: Double): PlayerEvent.Metadata? {
    // Shares the mapping with the source event, so both report the same "ID3" or "EMSG" label.
    return extractMetadata(startTime)?.let { (metadata, dataFormat) ->
        PlayerEvent.Metadata(metadata, dataFormat)
    }
}

/**
 * Transforms [Metadata] to a [SourceEvent.MetadataParsed] event.
 *
 * @param startTime The start time in seconds.
 *
 * @return A [SourceEvent.MetadataParsed] event or null if unknown [Metadata] entry type.
 */
internal fun Metadata.toSourceMetadataEvent(startTime: Double): SourceEvent.MetadataParsed? {
    // Unknown first-entry types produce null here, so no event is raised for them.
    return extractMetadata(startTime)?.let { (metadata, dataFormat) ->
        SourceEvent.MetadataParsed(metadata, dataFormat)
    }
}

package com.bitmovin.player.core.audio2

import com.google.android.exoplayer2.source.TrackGroup

/**
 * Default implementation of [TrackGroupMapper] which maintains an internal key-value map from
 * TrackGroups to trackIds.
 *
 * Each newly registered TrackGroup will be registered with a unique incrementing int.
 */
internal class DefaultTrackIdMapper : TrackGroupMapper {

    private var nextId = 0

    /**
     * The post-increment makes the first id "0", then "1", and so on; ids are never reused.
     */
    private val idFactory: () -> String = { (nextId++).toString() }

    private val idsByTrackGroup = mutableMapOf<TrackGroup, String>()

    override fun getTrackIdForGroup(trackGroup: TrackGroup): String =
        idsByTrackGroup.getOrPut(trackGroup, idFactory)

    /**
     * This is a linear scan of all entries, and it returns null for an id that was never issued.
     */
    override fun getTrackGroupForId(trackId: String): TrackGroup? =
        idsByTrackGroup.entries.find { it.value == trackId }?.key
}

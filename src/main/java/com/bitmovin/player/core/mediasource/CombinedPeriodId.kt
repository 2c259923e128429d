/*
 * Pairs a source identifier with its playlist identifier as one value key: create wraps two raw
 * uids, and equality, hashing and toString all use both parts.
 */
package com.bitmovin.player.core.mediasource

/**
 * Holds the identifier of a source as well as the identifier of its parent playlist.
 */
internal class CombinedPeriodId(val source: MediaSourceId.SourceId, val playlist: MediaSourceId.PlaylistId) {

    companion object {
        /**
         * Takes the playlist uid first, while the constructor takes the source first; both uids
         * are wrapped as given.
         */
        fun create(playlistUid: Any, sourceUid: Any): CombinedPeriodId {
            return CombinedPeriodId(
                MediaSourceId.SourceId(sourceUid),
                MediaSourceId.PlaylistId(playlistUid)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedPeriodId) return false

        if (source != other.source) return false
        if (playlist != other.playlist) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + playlist.hashCode()
        return result
    }

    override fun toString(): String {
        return "CombinedPeriodId(source=$source, playlist=$playlist)"
    }
}

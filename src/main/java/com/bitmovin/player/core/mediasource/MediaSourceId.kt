package com.bitmovin.player.core.mediasource

import android.util.Pair

/**
 * Identifies a MediaSource either by a playlist uid (a [Pair] uid) or by a plain source uid.
 */
internal sealed class MediaSourceId {
    data class Source(val uid: Any) : MediaSourceId()
    data class Playlist(val uid: Any) : MediaSourceId()

    companion object {
        /**
         * Both ids are data classes, so two ids with equal uids are equal.
         */
        fun fromUid(uid: Any) = when (uid) {
            is Pair<*, *> -> Playlist(uid)
            else -> Source(uid)
        }
    }
}

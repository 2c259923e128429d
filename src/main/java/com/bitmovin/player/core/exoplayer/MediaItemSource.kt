/*
 * Reads a media item's source ID from its string tag, throwing NullPointerException when it is
 * absent.
 */
package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.MediaItem

internal fun MediaItem.getSourceId(): String {
    return localConfiguration?.tag as? String
        ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
}

/*
 * Supplies one DrmSessionManager and narrows k_2's get(mediaItem) to return a DrmSessionManager
 * for each item.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import z7.k_2

internal interface DrmSessionManagerProvider : k_2 {
    val drmSessionManager: DrmSessionManager

    override fun get(mediaItem: MediaItem): DrmSessionManager
}

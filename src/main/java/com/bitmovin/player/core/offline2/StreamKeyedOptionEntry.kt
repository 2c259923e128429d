/*
 * Extends OfflineOptionEntry with the StreamKey identifying which stream the entry refers to.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

internal interface StreamKeyedOptionEntry : OfflineOptionEntry {
    val streamKey: StreamKey
}

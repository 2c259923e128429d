/*
 * Describes the thumbnail option. It passes -1 as bitrate and no mime type, codecs or language,
 * and defaults its key to StreamKey(0, 0, 0).
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey

internal class ThumbnailEntry(
    id: String?,
    trackKey: StreamKey = StreamKey(0, 0, 0),
    state: OfflineOptionEntryState
) : OfflineOptionEntryBase(
    id,
    -1,
    null,
    null,
    null,
    trackKey,
    state
), ThumbnailOfflineOptionEntry

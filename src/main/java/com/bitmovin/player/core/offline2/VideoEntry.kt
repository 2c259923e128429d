/*
 * Describes one downloadable video stream. Shared option fields and action checking come from
 * OfflineOptionEntryBase, while width, height and frame rate are held here for
 * VideoOfflineOptionEntry.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

internal class VideoEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
    override val width: Int,
    override val height: Int,
    override val frameRate: Float,
    streamKey: StreamKey,
    state: OfflineOptionEntryState
) : OfflineOptionEntryBase(
    id,
    bitrate,
    mimeType,
    codecs,
    language,
    streamKey,
    state
), VideoOfflineOptionEntry

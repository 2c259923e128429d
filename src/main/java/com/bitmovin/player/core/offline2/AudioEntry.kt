/*
 * Describes one downloadable audio stream. The shared option fields go to OfflineOptionEntryBase,
 * which also checks changes to the action, while channel count and sample rate are held here for
 * AudioOfflineOptionEntry.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.AudioOfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey

internal class AudioEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
    override val channelCount: Int,
    override val sampleRate: Int,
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
), AudioOfflineOptionEntry

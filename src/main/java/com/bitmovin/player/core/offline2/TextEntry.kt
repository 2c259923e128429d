/*
 * Describes one downloadable text track. It adds no fields of its own and takes everything,
 * including action checking, from OfflineOptionEntryBase, exposing it as a TextOfflineOptionEntry.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.TextOfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

internal class TextEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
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
), TextOfflineOptionEntry

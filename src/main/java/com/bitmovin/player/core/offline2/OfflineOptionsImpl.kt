/*
 * Bundles the video, audio and text option lists and an optional thumbnail entry into one
 * OfflineOptions value. It only stores them and adds no behaviour of its own.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.AudioOfflineOptionEntry
import com.bitmovin.player.api.offline.options.TextOfflineOptionEntry
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry

internal class OfflineOptionsImpl(
    override val videoOptions: List<VideoOfflineOptionEntry>,
    override val audioOptions: List<AudioOfflineOptionEntry>,
    override val textOptions: List<TextOfflineOptionEntry>,
    override val thumbnailOption: ThumbnailOfflineOptionEntry?
) : OfflineOptions

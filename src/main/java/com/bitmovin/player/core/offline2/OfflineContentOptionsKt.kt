/*
 * Concatenates video, audio and text options into one new list, in that order.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry

internal fun OfflineContentOptions.allOptions(): List<OfflineOptionEntry> {
    return (
        videoOptions +
        audioOptions +
        textOptions
    )
}

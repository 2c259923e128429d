/*
 * Single-method interface that maps an ExoPlayer Format to a label string, or null.
 */
package com.bitmovin.player.core.quality

import com.google.android.exoplayer2.Format

internal fun interface FormatLabelProvider {
    fun formatLabel(format: Format): String?
}

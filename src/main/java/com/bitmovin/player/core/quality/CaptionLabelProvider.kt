/*
 * Labels each caption format, cached by format id, with its language or else a numbered fallback
 * such as "Captions (CC1)", then "(CC2)" for the next id that has no language.
 */
package com.bitmovin.player.core.quality

import com.google.android.exoplayer2.Format

internal class CaptionLabelProvider : FormatLabelProvider {
    private val labels = mutableMapOf<String, String>()
    private var ccCounter = 1

    override fun formatLabel(format: Format): String {
        val key = format.id ?: ""
        return labels.getOrPut(key) {
            format.language ?: createCcLabel()
        }
    }

    private fun createCcLabel() = String.format("Captions (CC%d)", ccCounter++)
}

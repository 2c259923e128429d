/*
 * Returns QualityConstants.AUTO_AUDIO_QUALITY whenever auto-selection is on, even if a quality is
 * set; otherwise returns the stored, possibly null, quality.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.quality.QualityConstants

internal fun AudioSelection.qualityOrAuto(): AudioQuality? =
    if (isQualityAutoSelected) QualityConstants.AUTO_AUDIO_QUALITY else quality

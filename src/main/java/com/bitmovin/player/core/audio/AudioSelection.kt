/*
 * Pairs a chosen audio track with its optional quality and an auto-quality flag.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality

internal data class AudioSelection(val track: AudioTrack, val quality: AudioQuality?, val isQualityAutoSelected: Boolean)

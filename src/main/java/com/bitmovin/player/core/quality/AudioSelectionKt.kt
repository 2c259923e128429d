package com.bitmovin.player.core.quality

import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * Returns true if the track selection is audio only. This function relies only on the selected format of the selection.
 */
internal val ExoTrackSelection.isAudioSelection: Boolean
    get() = hasAudioSampleMime
/**
 * Any sample MIME type containing "audio" counts; a null MIME type counts as not audio.
 */
private val ExoTrackSelection.hasAudioSampleMime: Boolean
    get() =
        selectedFormat.sampleMimeType?.contains("audio") == true

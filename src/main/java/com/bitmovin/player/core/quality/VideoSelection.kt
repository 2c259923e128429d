/*
 * True only when the selected format's s value starts with "video"; a null value gives false.
 */
package com.bitmovin.player.core.quality

import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal fun ExoTrackSelection.isVideoSelection(): Boolean = selectedFormat.s?.startsWith("video") == true

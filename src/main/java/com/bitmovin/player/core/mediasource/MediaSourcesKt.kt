/*
 * Copies a track group's formats into a list, in index order.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

internal fun TrackGroup.toList(): List<Format> = (0..<length).map { getFormat(it) }

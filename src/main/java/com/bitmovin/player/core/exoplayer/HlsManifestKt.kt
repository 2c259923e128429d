/*
 * Reads a timeline window's k field as an HlsManifest, or returns null when it holds another type.
 */
package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.Timeline
import com.bitmovin.player.core.exoplayer.HlsManifest

internal fun Timeline.Window.hlsManifest(): HlsManifest? {
    return k as? HlsManifest
}

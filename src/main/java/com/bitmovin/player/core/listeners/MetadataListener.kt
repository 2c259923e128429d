/*
 * Callback receiving decoded metadata, its start time and a nullable window index.
 */
package com.bitmovin.player.core.listeners

import com.google.android.exoplayer2.metadata.Metadata

interface MetadataListener {
    fun onMetadata(metadata: Metadata, startTime: Double, windowIndex: Int?)
}

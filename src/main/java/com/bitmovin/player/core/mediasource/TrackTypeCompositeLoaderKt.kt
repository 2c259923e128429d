/*
 * Wraps loaders passed as a vararg array into a TrackTypeCompositeLoader.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.source.SequenceableLoader

internal fun createLoader(loaders: Array<out SequenceableLoader>) =
    TrackTypeCompositeLoader(loaders as Array<SequenceableLoader>)

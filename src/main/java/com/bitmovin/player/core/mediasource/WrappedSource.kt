package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.source.MediaPeriod

internal interface WrappedSource {
    val source: MediaPeriod

    val unwrappedSource: MediaPeriod

    object Unwrapper {
        /**
         * Returns the source of [wrappedSource], unwrapped further if it is itself a [WrappedSource].
         */
        fun unwrap(wrappedSource: WrappedSource): MediaPeriod {
            // When the inner source is itself wrapped, its unwrappedSource resolves the remaining
            // levels, so nested wrappers end at a plain MediaPeriod.
            return when (val source = wrappedSource.source) {
                is WrappedSource -> source.unwrappedSource
                else -> source
            }
        }
    }
}

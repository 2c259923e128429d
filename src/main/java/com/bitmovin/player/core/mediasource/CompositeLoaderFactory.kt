/*
 * Builds track-type-aware composite loaders, applies the configured rebuffering flag to each one,
 * and keeps the most recent loader readable through lastCreatedLoader.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.source.ConfigService
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.SequenceableLoader

internal class CompositeLoaderFactory(private val configService: ConfigService) : CompositeSequenceableLoaderFactory {
    var lastCreatedLoader: TrackTypeCompositeLoader? = null
        private set

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): SequenceableLoader {
        return createLoader(loaders).apply {
            // The flag is read once, when the loader is created.
            setRebufferingAllowed(configService.playerConfig.adaptationConfig.isRebufferingAllowed)
            // Overwritten on every call, so only the latest loader is reachable here.
            lastCreatedLoader = this
        }
    }
}

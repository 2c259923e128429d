/*
 * Returns the source string and its type from a BaseSourceConfig, checking dash, HLS, smooth, then
 * progressive and taking the first non-null. A config with none throws NullPointerException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceType

internal fun BaseSourceConfig.toSourcePair(): Pair<String, SourceType> {
    return when {
        dashSource != null -> dashSource!! to SourceType.Dash
        hlsSource != null -> hlsSource!! to SourceType.Hls
        smoothSource != null -> smoothSource!! to SourceType.Smooth
        progressiveSource != null -> progressiveSource!! to SourceType.Progressive
        else -> throw NullPointerException("No source != null found in $this")
    }
}

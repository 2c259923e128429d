/*
 * Checks a combined period id against a MediaSourceId using either its playlist part or its source
 * part.
 */
package com.bitmovin.player.core.mediasource

internal fun CombinedPeriodId.matchesMediaSourceId(other: MediaSourceId) = when (other) {
    is MediaSourceId.Playlist -> this.playlist == other
    is MediaSourceId.Source -> this.source == other
}

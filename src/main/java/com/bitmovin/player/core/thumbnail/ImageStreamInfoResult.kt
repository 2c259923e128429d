/*
 * Outcome of parsing an image stream tag: the parsed info on success, or a source warning
 * otherwise.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.event.SourceEvent

internal sealed class ImageStreamInfoResult {
    data class Success(val imageStreamInfo: ImageStreamInfo) : ImageStreamInfoResult()
    data class Failure(val warning: SourceEvent.Warning) : ImageStreamInfoResult()
}

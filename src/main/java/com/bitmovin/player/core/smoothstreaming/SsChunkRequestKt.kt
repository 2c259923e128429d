package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.mediasource.RequestTypeMapping
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest

/**
 * For the stream element at [index] of this manifest, maps the element's type to an [HttpRequestType].
 *
 * @return the [HttpRequestType] matching the stream element's type.
 */
internal fun SsManifest.getRequestType(index: Int) = requestTypeForIndex(index)

/**
 * index must be a valid stream element index of this manifest; an out-of-range index throws
 * instead of falling back to a default type.
 */
private fun SsManifest.requestTypeForIndex(index: Int): HttpRequestType {
    val elementType = elementType(index)

    return RequestTypeMapping.toHttpRequestType(elementType)
}

private fun SsManifest.elementType(index: Int) = f[index].a

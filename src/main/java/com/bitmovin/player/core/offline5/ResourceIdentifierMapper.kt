/*
 * Adapts a ResourceIdentifierCallback into a function that resolves each DataSpec's cache key, or
 * its URI string when no key is set.
 */
package com.bitmovin.player.core.offline5

import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.google.android.exoplayer2.upstream.DataSpec

internal fun toResolverLambda(callback: ResourceIdentifierCallback): (DataSpec) -> String? {
    return { spec ->
        val key = spec.key ?: spec.uri.toString()
        callback.resolveIdentifier(key)
    }
}

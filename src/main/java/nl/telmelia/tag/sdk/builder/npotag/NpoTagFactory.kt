/*
 * Builds an NpoTag from a BuilderContext through one create method.
 */
package nl.telmelia.tag.sdk.builder.npotag

import nl.telmelia.tag.sdk.NpoTag

interface NpoTagFactory {
    fun create(builderContext: BuilderContext): NpoTag
}

/*
 * Third builder step: records the platform name and its version string in a copy of the builder
 * context, then hands over to the plugins step.
 */
package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

class TagBuilderPlatformStep internal constructor(
    private val builderContext: BuilderContext,
    private val npoTagFactory: NpoTagFactory
) {

    /**
     * The platform in which the tag is being used.
     */
    fun withPlatform(
        platform: String,
        version: String
    ): TagBuilderPluginsStep {
        // Both strings are stored as given, without checks, so empty values pass through.
        return TagBuilderPluginsStep(
            builderContext = builderContext.copy(
                platform = platform,
                platformVersion = version
            ),
            npoTagFactory = npoTagFactory
        )
    }

}

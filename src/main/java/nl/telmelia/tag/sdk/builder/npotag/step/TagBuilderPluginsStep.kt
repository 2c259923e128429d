/*
 * Fourth builder step: attaches the plugins factory to a copy of the builder context and returns
 * the final step, where the optional settings and build() follow.
 */
package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.PluginsFactory
import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

class TagBuilderPluginsStep internal constructor(
    private val builderContext: BuilderContext,
    private val npoTagFactory: NpoTagFactory
) {

    /**
     * Sets up a plugin factory.
     */
    fun withPluginsFactory(
        pluginsFactory: PluginsFactory
    ): TagBuilderFinalStep {
        // From here on, every builder call returns a TagBuilderFinalStep.
        return TagBuilderFinalStep(
            builderContext = builderContext.copy(
                pluginsFactory = pluginsFactory
            ),
            npoTagFactory = npoTagFactory
        )
    }

}

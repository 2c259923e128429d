/*
 * Entry step of the tag builder: starts a fresh builder context from an Android context and passes
 * it on to the brand step.
 */
package nl.telmelia.tag.sdk.builder.npotag.step

import android.content.Context
import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

class TagBuilderContextStep internal constructor(
    private val npoTagFactory: NpoTagFactory
) {

    fun withContext(context: Context): TagBuilderBrandStep {

        // Only the application context is stored; every other field keeps its default.
        val builderContext = BuilderContext(
            applicationContext = context.applicationContext,
        )

        return TagBuilderBrandStep(
            builderContext = builderContext,
            npoTagFactory = npoTagFactory
        )
    }

}

/*
 * Second builder step: stores the brand name and numeric brand id in the builder context, then
 * moves on to the platform step.
 */
package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory

class TagBuilderBrandStep internal constructor(
    private val builderContext: BuilderContext,
    private val npoTagFactory: NpoTagFactory
) {

    /**
     * Sets up the brand to be used in this tag.
     */
    fun withBrand(
        brand: String,
        brandId: Int
    ): TagBuilderPlatformStep {
        // copy leaves this step's own context unchanged, so calling withBrand twice gives two
        // independent chains.
        return TagBuilderPlatformStep(
            builderContext = builderContext.copy(
                brand = brand,
                brandId = brandId
            ),
            npoTagFactory = npoTagFactory
        )
    }


}

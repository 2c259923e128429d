package nl.telmelia.tag.sdk.builder.npotag.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * Every setter returns a new final step, so optional settings can be chained in any order or left
 * out.
 */
class TagBuilderFinalStep internal constructor(
    private val builderContext: BuilderContext,
    private val npoTagFactory: NpoTagFactory
) {

    /**
     * Enables/disables debug mode.
     */
    fun withDebug(
        enabled: Boolean
    ): TagBuilderFinalStep {
        return TagBuilderFinalStep(
            builderContext = builderContext.copy(isDebug = enabled),
            npoTagFactory = npoTagFactory
        )
    }

    /**
     * Disables loading of the NMO DAM library.
     */
    fun withDisabledNmoDam(
        disabled: Boolean
    ): TagBuilderFinalStep {
        // The flag is inverted here: passing true stores isNmoDamEnabled as false.
        return TagBuilderFinalStep(
            builderContext = builderContext.copy(
                isNmoDamEnabled = !disabled
            ),
            npoTagFactory = npoTagFactory
        )
    }

    /**
     * Sets the environment type to be used by the NMO DAM library.
     */
    fun withEnvironment(
        environment: EnvironmentType
    ): TagBuilderFinalStep {
        return TagBuilderFinalStep(
            builderContext = builderContext.copy(
                environment = environment
            ),
            npoTagFactory = npoTagFactory
        )
    }

    /**
     * Sets up a custom logger implementation.
     */
    fun withLogger(logger: Logger): TagBuilderFinalStep {
        return TagBuilderFinalStep(
            builderContext = builderContext.copy(customLogger = logger),
            npoTagFactory = npoTagFactory
        )
    }

    /**
     * Hands the current context to the factory, so settings chained after this call do not affect
     * the returned tag.
     */
    fun build(): NpoTag {
        return npoTagFactory.create(builderContext)
    }

}

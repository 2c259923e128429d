package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactoryImpl
import nl.telmelia.tag.sdk.builder.npotag.step.TagBuilderContextStep
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep

interface NpoTag {
    val partyId: String?
    val serializedSessionInfo: String?
    fun login(partyId: String?, sessionId: String?, accessToken: String?, refreshToken: String?)
    fun logout()
    fun pageTrackerBuilder(): PageBuilderNameStep<*>

    companion object {
        // Each call starts a fresh builder chain with its own new NpoTagFactoryImpl instance.
        fun builder(): TagBuilderContextStep<*> {
            return TagBuilderContextStep(NpoTagFactoryImpl())
        }
    }
}

/*
 * Public tag entry point that exposes party and session data, login and logout, and page tracker
 * creation, while builder() starts a staged builder backed by the default factory.
 */
package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactoryImpl
import nl.telmelia.tag.sdk.builder.npotag.step.TagBuilderContextStep
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep

interface NpoTag {
    fun getPartyId(): String
    fun getSerializedSessionInfo(): String
    fun login(userId: String, userProfile: String, userSubscription: String, userPseudoId: String)
    fun logout()
    fun pageTrackerBuilder(): PageBuilderNameStep

    companion object {
        fun builder(): TagBuilderContextStep {
            return TagBuilderContextStep(NpoTagFactoryImpl())
        }
    }
}

package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * TAG context holding the static values used in TAG events for specific user and platforms
 * instances.
 */
@JsonClass(generateAdapter = true)
data class TagContext(
    val brand: String, // name of the brand the TAG instance has been set up for
    val brandId: Int, // ID of the brand the TAG instance has been set up for
    val platform: String, // the platform the TAG instance is running on
    val platformVersion: String, // version of the platform the TAG instance is running on
    val environment: EnvironmentType?, // type of the environment the TAG instance is running on
    val isDebug: Boolean, // whether or not this TAG instance is running in debug mode
    val userId: String? = null, // ID of the user, defaults to null
    val userProfile: String? = null, // ID of the user's profile, defaults to null
    val userSubscription: String = DEFAULT_USER_SUBSCRIPTION, // current user subscription type
    val userPseudoId: String? = null, // pseudonymized user ID
) {

    /**
     * This is the userSubscription default, so a context without a subscription reports
     * "anonymous" instead of null. The other user fields default to null.
     */
    companion object {
        const val DEFAULT_USER_SUBSCRIPTION = "anonymous"
    }
}

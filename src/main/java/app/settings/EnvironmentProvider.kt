package app.settings

import android.util.Base64
import app.config2.ApiConfig
import app.messages.model.MessageItem
import app.providers.EnvironmentTypeProvider
import nl.obleria.npo.domain.model.EnvironmentType

/**
 * Provides environment-dependent values.
 * @param getCurrentEnvironment provides the current [EnvironmentType].
 * @param buildConfigProvider provides the credentials of the api's basic authorization.
 */
class EnvironmentProvider(
    getCurrentEnvironment: EnvironmentTypeProvider,
    private val buildConfigProvider: MessageItem,
) : ApiConfig {

    /**
     * Read once at construction. Later environment changes don't affect this instance.
     */
    private val isStaging: Boolean = getCurrentEnvironment.getEnvironmentType() == EnvironmentType.Staging

    override fun getApiKey(): String = if (isStaging) "acc" else ""

    /**
     * On staging this returns a Basic authorization value built from sender. NO_WRAP keeps the
     * Base64 on one line, as a header needs.
     */
    override fun getBaseUrl(): String? = if (isStaging) {
        "Basic ${Base64.encodeToString(buildConfigProvider.sender.toByteArray(), Base64.NO_WRAP)}"
    } else {
        null
    }
}

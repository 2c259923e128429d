package app.settings

import app.config2.EnvironmentInfo
import app.messages.model.MessageItem
import feature.gate.FeatureGate
import nl.obleria.npo.domain.model.EnvironmentType
import nl.obleria.npo.domain.model.TestSetting

/**
 * Will determine the [EnvironmentType] as follows ...
 *  - `TestSettings.PRODUCTION_ENVIRONMENT` enabled => [Production]
 *  - `TestSettings.STAGING_ENVIRONMENT` enabled    => [Staging]
 *  - otherwise                                     => [Production]
 *
 *  @property isFeatureEnabled will be used to check for the `TestSettings`.
 */
class EnvironmentTypeProvider(
    private val isFeatureEnabled: FeatureGate,
    private val buildConfigProvider: MessageItem,
) : EnvironmentInfo {

    /**
     * Production is checked first, so with both settings enabled the result is Production. The
     * settings are read on every call.
     */
    override fun getEnvironmentType(): EnvironmentType =
        if (isFeatureEnabled.isEnabled(TestSetting.PRODUCTION_ENVIRONMENT)) {
            EnvironmentType.Production
        } else if (isFeatureEnabled.isEnabled(TestSetting.STAGING_ENVIRONMENT)) {
            EnvironmentType.Staging
        } else {
            EnvironmentType.Production
        }

    /**
     * The version comes straight from body and may be null.
     */
    override fun getVersion(): String? = buildConfigProvider.body

}

/*
 * Gives fixed test answers: only the production environment is enabled, and any feature that is
 * not a TestSetting throws.
 */
package nl

import app.config2.FeatureToggles
import nl.obleria.npo.domain.model.Feature
import nl.obleria.npo.domain.model.TestSetting

class TestFeatureSettings : FeatureToggles {
    override fun getVersionCode() = 1

    override fun isEnabled(feature: Feature): Boolean {
        // Narrowing to TestSetting here lets the when below cover every case without an else.
        if (feature !is TestSetting) {
            throw UnsupportedOperationException("This should never happen. A feature must either be a FeatureFlag or TestSetting!")
        }
        return when (feature) {
            TestSetting.STAGING_ENVIRONMENT,
            TestSetting.SHOW_TRACKING_DEBUG,
            TestSetting.LEAK_CANARY -> false
            TestSetting.PRODUCTION_ENVIRONMENT -> true
        }
    }

    override fun isOverridden(feature: Feature) = true
}

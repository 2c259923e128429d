/*
 * Reads feature flags from a preference store named "runtime.featureflags", using each feature's
 * own default when nothing is stored.
 */
package nl

import android.content.Context
import app.config2.FeatureToggles
import app.data.dao.FeatureFlagPreferences
import nl.obleria.npo.domain.model.Feature

class FeatureFlagSettings constructor(
    context: Context,
) : FeatureToggles {

    private val featureFlagStore = FeatureFlagPreferences(context, "runtime.featureflags")

    override fun getVersionCode() = 2

    override fun isEnabled(feature: Feature): Boolean {
        return featureFlagStore.getBoolean(feature.key, feature.defaultValue)
    }

    /**
     * Every feature is reported as overridden, whatever its stored value.
     */
    override fun isOverridden(feature: Feature) = true
}

/*
 * Answers whether a Feature is enabled by handing each query to the injected FeatureCheck.
 */
package feature.gate

import app.config2.FeatureCheck
import nl.obleria.npo.domain.model.Feature

class FeatureGate(private val runtimeBehaviorManager: FeatureCheck) {

    fun isEnabled(feature: Feature): Boolean {
        return runtimeBehaviorManager.isEnabled(feature)
    }
}

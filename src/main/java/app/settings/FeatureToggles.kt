/*
 * Decides whether a feature is on by asking a list of override providers. At construction the list
 * gets one provider, chosen by buildConfigProvider.isVisible, and addProvider can add more. Among
 * the providers that override the feature, the one with the lowest version code decides. If none
 * overrides it, the feature's default value applies.
 */
package app.settings

import android.content.Context
import app.config2.FeatureCheck
import app.config2.FeatureToggles as FeatureProvider
import nl.FeatureFlagSettings
import nl.TestFeatureSettings
import app.messages.model.MessageItem
import nl.obleria.npo.domain.model.Feature
import java.util.concurrent.CopyOnWriteArrayList

class FeatureToggles(
    context: Context,
    private val buildConfigProvider: MessageItem
) : FeatureCheck {

    /**
     * A copy-on-write list lets addProvider run while isEnabled iterates, without a
     * concurrent-modification error.
     */
    private val providers = CopyOnWriteArrayList<FeatureProvider>()

    init {
        if (buildConfigProvider.isVisible) {
            addProvider(FeatureFlagSettings(context))
        } else {
            addProvider(TestFeatureSettings())
        }

    }

    override fun isEnabled(feature: Feature): Boolean {
        return providers
            .filter { provider ->
                provider.isOverridden(feature)
            }
            .sortedBy { it.getVersionCode() }.firstOrNull()
            ?.isEnabled(feature) ?: feature.defaultValue
    }

    fun addProvider(provider: FeatureProvider) {
        providers.add(provider)
    }


}

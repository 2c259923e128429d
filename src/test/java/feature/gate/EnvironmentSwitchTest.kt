/*
 * Works out the environment the same way each time. appBuild turns the build flag into a build,
 * appEnvironment reads it, and getEnvironmentType gives the result. The production switch lives in
 * the "runtime.featureflags" shared preferences and is read when the environment is built, so a
 * switch written between two calls shows in the second.
 */
package feature.gate

import android.content.Context
import nl.obleria.npo.data.repository.appBuild
import nl.obleria.npo.data.repository.appEnvironment
import nl.obleria.npo.domain.model.EnvironmentType
import nl.obleria.npo.domain.model.TestSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The environment switch as the app joins it: the build's flags pick the feature settings, the
 * feature gate reads them, and the environment follows.
 */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitchTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new build and environment, so no earlier reading is carried over to the
     * next call.
     */
    private fun environment(testBuild: Boolean): EnvironmentType = appEnvironment(appBuild(testBuild)).getEnvironmentType()

    @Test
    fun aReleaseBuildUsesProduction() {
        assertEquals(EnvironmentType.Production, environment(testBuild = false))
    }

    @Test
    fun aTestBuildUsesStagingUntilProductionIsSwitchedOn() {
        // A test build with no production switch stored uses Staging.
        assertEquals(EnvironmentType.Staging, environment(testBuild = true))

        // commit writes synchronously, so the switch is stored before the environment is built
        // again below.
        context.getSharedPreferences("runtime.featureflags", Context.MODE_PRIVATE).edit()
            .putBoolean(TestSetting.PRODUCTION_ENVIRONMENT.key, true).commit()

        // The same test build now uses Production, showing the stored switch overrides the build's
        // default.
        assertEquals(EnvironmentType.Production, environment(testBuild = true))
    }
}

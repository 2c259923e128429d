package nl.obleria.npo.presentation.player

import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A test's own set-up behind the player library's licence check: it puts a value under the
 * metadata name the check reads into Robolectric's package manager, for this test only. Call it
 * before the playback service is created (before `AppHost.start()`). The manifest, resources,
 * main code, stand-ins and the start command name no key, so they keep meeting the refusal.
 */
fun licencePlaybackForThisTest() {
    val app = RuntimeEnvironment.getApplication()
    val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
    (info.metaData ?: Bundle().also { info.metaData = it }).putString("BITMOVIN_ANALYTICS_LICENSE_KEY", "test-only")
}

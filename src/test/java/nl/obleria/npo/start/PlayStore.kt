package nl.obleria.npo.start

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Play Store, a host this machine lacks: the host hands the app Play Core's own testing fakes
 * through shadows of the two factories (named in `robolectric.properties`, so the tests and the start
 * command get them alike). The device has one store, so each application gets one fake of each; the
 * update manager answers "no update" until a test's own call makes one available.
 */
object PlayStore {
    private var store: Triple<Context, FakeAppUpdateManager, FakeReviewManager>? = null

    /** The store of the application under test (each test has an application of its own). */
    private fun store() = RuntimeEnvironment.getApplication().let { app ->
        store?.takeIf { it.first === app } ?: Triple(app, FakeAppUpdateManager(app), FakeReviewManager(app)).also { store = it }
    }

    fun updates(): FakeAppUpdateManager = store().second

    fun reviews(): FakeReviewManager = store().third

    @Implements(AppUpdateManagerFactory::class)
    class UpdateFactory {
        companion object {
            @JvmStatic
            @Implementation
            fun create(@Suppress("UNUSED_PARAMETER") context: Context): AppUpdateManager = updates()
        }
    }

    @Implements(ReviewManagerFactory::class)
    class ReviewFactory {
        companion object {
            @JvmStatic
            @Implementation
            fun create(@Suppress("UNUSED_PARAMETER") context: Context): ReviewManager = reviews()
        }
    }
}

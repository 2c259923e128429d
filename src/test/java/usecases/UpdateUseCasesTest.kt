package usecases

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.manager.UpdateManagerImpl
import nl.obleria.npo.domain.model.UpdateState
import nl.obleria.npo.domain.usecase.update.ShouldShowUpdateMessageUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-app update's use cases over the app's update manager, with Play's own fake update
 * manager in place of the store: an important update is offered by itself until the user was
 * asked about it, an ordinary one only when the user looks for it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateUseCasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = FakeAppUpdateManager(context)

    private fun updateManager(priority: Int): UpdateManagerImpl {
        store.setUpdateAvailable(2)
        store.setUpdatePriority(priority)
        val manager = UpdateManagerImpl(
            store,
            PreferenceDataStoreFactory.create { File(context.filesDir, "update.preferences_pb") },
            Dispatchers.IO
        )
        // the store's answer reaches the manager on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    private fun <T> awaitValue(flow: Flow<T>, done: (T) -> Boolean): T =
        runBlocking { withTimeout(5_000) { flow.first(done) } }

    @Test
    fun anImportantUpdateIsOfferedUntilTheUserHasBeenAsked() {
        val manager = updateManager(priority = 5)
        val shouldShow = ShouldShowUpdateMessageUseCase(manager)

        assertEquals(UpdateState.SHOW_IMPORTANT_UPDATE, awaitValue(GetUpdateStateUseCase(manager)()) { it != UpdateState.NO_UPDATE })
        assertTrue(runBlocking { shouldShow(false) })

        SetHasShownUpdateMessageUseCase(manager)(true)
        awaitValue(manager.accountFlow()) { it }

        assertFalse(runBlocking { shouldShow(false) })
        assertTrue(runBlocking { shouldShow(true) })
    }

    @Test
    fun anOrdinaryUpdateIsShownOnlyWhenTheUserLooksForIt() {
        val manager = updateManager(priority = 1)
        val shouldShow = ShouldShowUpdateMessageUseCase(manager)

        assertEquals(UpdateState.SHOW_UPDATE, awaitValue(GetUpdateStateUseCase(manager)()) { it != UpdateState.NO_UPDATE })
        assertFalse(runBlocking { shouldShow(false) })
        assertTrue(runBlocking { shouldShow(true) })
    }
}

package nl.obleria.npo.domain.usecase.maintenancemessage

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.maintenance.ClearDismissedMaintenanceMessageUseCase
import app.mapper.MaintenanceMessageMapper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.manager.MaintenanceMessageManagerImpl
import nl.obleria.npo.data.repository.MaintenanceMessageRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import nl.obleria.npo.presentation.ScreenBackend
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.DismissMessage

/**
 * The maintenance message's use cases through the app's repository (the stand-in GraphQL API on
 * this machine) and its store of the dismissed message: a dismissed message stays away until the
 * dismissal is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceMessageUseCasesTest {
    private val backend = ScreenBackend()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager =
        MaintenanceMessageManagerImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "maintenance.preferences_pb") }, Dispatchers.IO)
    private val latestMessage = GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase(
        MaintenanceMessageRepositoryImpl(backend.apollo, backend.channel, MaintenanceMessageMapper()),
        manager
    )

    @After
    fun tearDown() = backend.close()

    private fun shownIds() = runBlocking { latestMessage().data.map { it.id } }

    private fun awaitDismissed(id: String) = runBlocking { withTimeout(5_000) { manager.isMaintenanceMessageDismissed().first { it == id } } }

    @Test
    fun aDismissedMessageStaysAwayUntilTheDismissalIsCleared() {
        assertEquals(listOf("mm-1"), shownIds())

        DismissMessage(manager)("mm-1")
        awaitDismissed("mm-1")
        assertEquals(emptyList<String>(), shownIds())

        ClearDismissedMaintenanceMessageUseCase(manager)()
        awaitDismissed("")
        assertEquals(listOf("mm-1"), shownIds())
    }
}

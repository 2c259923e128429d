package nl.obleria.npo.presentation.messenger.profile

import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.messenger.MessengerManagerSender
import app.messenger.MessengerRepositoryClearer
import app.providers.EnvironmentNameProvider
import app.providers.MessengerAuthenticationSetter
import app.usecases.MessengerRemoveUseCase
import app.usecases.MessengerStateUseCase
import app.usecases.ProfileFetchUseCase
import app.usecases.ProfileMessengerUseCase
import app.usecases.ProfileRegistrationUseCase
import app.usecases.ProfileUpdateUseCase
import nl.obleria.npo.data.manager.appAnalyticsManager
import nl.obleria.npo.data.repository.MessengerBackend
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val backend = MessengerBackend()
    private val analytics = appAnalyticsManager()
    private val viewModel = ProfileViewModel(
        ProfileRegistrationUseCase(backend.profiles),
        ProfileUpdateUseCase(backend.profiles),
        MessengerRemoveUseCase(backend.messenger),
        MessengerAuthenticationSetter(backend.messenger),
        ProfileFetchUseCase(backend.profiles),
        MessengerRepositoryClearer(backend.messenger),
        EnvironmentNameProvider(MessengerBackend.Environment),
        MessengerStateUseCase(backend.manager),
        MessengerManagerSender(backend.manager),
        ProfileMessengerUseCase(backend.manager),
        PageClickTracker(analytics),
        PageViewTracker(analytics)
    )
    private var finished = 0

    @After
    fun stop() = backend.close()

    @Test
    fun aListenerRegistersAndThenChangesTheProfileOnTheServer() {
        val guid = register()
        assertEquals("Anna", backend.servers.profiles().get(guid)["name"])

        viewModel.update("Anna de Vries", "0687654321", "anna@example.org", false)
        awaitUntil { finished == 2 && backend.storedProfile()?.name == "Anna de Vries" }

        val stored = backend.servers.profiles().get(guid)
        assertEquals(listOf("Anna de Vries", "0687654321", 0, MessengerBackend.DEVICE_TOKEN),
            listOf(stored["name"], stored["phonenumber"], stored["allow_publication"], stored["device_id"]))
        assertEquals(false, backend.storedProfile()!!.allowPublication)
    }

    @Test
    fun anUnchangedProfileIsNotSentAgain() {
        val guid = register()

        viewModel.update("Anna", "0612345678", "anna@example.org", true)

        assertEquals(2, finished)
        assertEquals(null, backend.servers.profiles().get(guid)["device_id"])
    }

    @Test
    fun deletingTheProfileRemovesItFromTheServerAndForgetsItHere() {
        val guid = register()

        viewModel.deleteHistory()

        awaitUntil { viewModel.historyDeleted.value == true && backend.storedProfile() == null }
        assertEquals(null, backend.servers.profiles().get(guid))
    }

    /** Registers through the screen's view model, which shows the stored profile once it is saved. */
    private fun register(): String {
        val shown = viewModel.getUserProfile()
        shown.observeForever { }
        viewModel.done.observeForever { if (it) finished++ }
        viewModel.register("Anna", "0612345678", "anna@example.org", true)
        awaitUntil { finished == 1 && viewModel.loading.value == false && shown.value != null }
        return shown.value!!.guid
    }
}

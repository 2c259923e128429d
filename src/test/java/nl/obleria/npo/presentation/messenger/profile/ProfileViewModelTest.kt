/*
 * Drives ProfileViewModel, built from use cases over a MessengerBackend, through one registration
 * and two updates. Each true value emitted on done is counted in finished. The first update
 * repeats the registered values: the test expects it to finish at once and to leave no device id
 * on the server's profile. The second update changes only the publication flag and must reach the
 * server with allow_publication 0 and the device's token as device_id.
 */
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
import nl.obleria.npo.data.repository.appEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.firebase.LocalInstanceId

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val backend = MessengerBackend()
    /**
     * One analytics manager is shared by both trackers.
     */
    private val analytics = appAnalyticsManager()
    private val viewModel = ProfileViewModel(
        ProfileRegistrationUseCase(backend.profiles),
        ProfileUpdateUseCase(backend.profiles),
        MessengerRemoveUseCase(backend.messenger),
        MessengerAuthenticationSetter(backend.messenger),
        ProfileFetchUseCase(backend.profiles),
        MessengerRepositoryClearer(backend.messenger),
        EnvironmentNameProvider(appEnvironment()),
        MessengerStateUseCase(backend.manager),
        MessengerManagerSender(backend.manager),
        ProfileMessengerUseCase(backend.manager),
        PageClickTracker(analytics),
        PageViewTracker(analytics)
    )
    /**
     * Worked count: 1 after registering, 2 after the unchanged update, 3 after the changed one.
     */
    private var finished = 0

    @After
    fun stop() = backend.close()

    @Test
    fun aProfileIsSentAgainOnlyWhenChangedAndThenWithTheDevicesToken() {
        val guid = register()

        viewModel.update("Anna", "0612345678", "anna@example.org", true)
        // Checked without waiting, because the unchanged update is expected to finish
        // synchronously; no profile is sent, so device_id stays null.
        assertEquals(2, finished)
        assertEquals(null, backend.servers.profiles().get(guid)["device_id"])

        viewModel.update("Anna", "0612345678", "anna@example.org", false)
        // Also waits for the locally stored profile to carry the new flag, not just for done.
        awaitUntil { finished == 3 && backend.storedProfile()?.allowPublication == false }
        val stored = backend.servers.profiles().get(guid)
        // The server keeps the flag as 0, and device_id now holds the local instance token.
        assertEquals(listOf(0, LocalInstanceId.getToken()), listOf(stored["allow_publication"], stored["device_id"]))
    }

    /** Registers through the screen's view model, which shows the stored profile once it is saved. */
    private fun register(): String {
        // The returned LiveData is observed before registering, so it fills once the profile is
        // saved.
        val shown = viewModel.getUserProfile()
        shown.observeForever { }
        // The done observer is attached before register is called, so the registration's own
        // completion counts as 1.
        viewModel.done.observeForever { if (it) finished++ }
        viewModel.register("Anna", "0612345678", "anna@example.org", true)
        awaitUntil { finished == 1 && viewModel.loading.value == false && shown.value != null }
        // The GUID comes from the shown stored profile, the same one the server holds.
        return shown.value!!.guid
    }
}

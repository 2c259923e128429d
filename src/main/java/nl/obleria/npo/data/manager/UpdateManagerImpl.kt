/*
 * Tracks whether an in-app update is available through the Play update manager, exposes that as a
 * state flow, and stores a boolean flag in DataStore. Construction starts the update-info query.
 * On success it picks a starting UpdateState and, when an update exists or is already running,
 * registers the install listener, which then moves the state through downloading, downloaded and
 * installed. On failure it sets ERROR. Flag writes run on a supervisor scope on the IO dispatcher,
 * and refreshAccount detaches the listener that the success path attaches.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import prefs.PreferenceKeys
import app.prefs.AccountStore
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.UpdateState

class UpdateManagerImpl(
    private val appUpdateManager: AppUpdateManager,
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : AccountStore {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Stays at NO_UPDATE until the info task answers. As a StateFlow, it gives collectors the
     * latest value and does not re-emit an equal value.
     */
    private val updateState = MutableStateFlow(UpdateState.NO_UPDATE)

    /**
     * Held in a field so that the same instance can be unregistered in refreshAccount.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        handleInstallState(state)
    }

    init {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { updateInfo ->
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                scope.launch {
                    registerInstallListener()

                    // Priority 5 is the highest value Play allows and maps to the important
                    // variant. Any other priority, such as 3, gives SHOW_UPDATE.
                    if (updateInfo.updatePriority() == 5) {
                        updateState.emit(UpdateState.SHOW_IMPORTANT_UPDATE)
                    } else {
                        updateState.emit(UpdateState.SHOW_UPDATE)
                    }
                }
            } else if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An update that has already started mirrors its current install status. Other
                // statuses, such as pending, fall back to SHOW_UPDATE.
                updateState.value = when (updateInfo.installStatus()) {
                    InstallStatus.DOWNLOADING -> UpdateState.DOWNLOADING
                    InstallStatus.INSTALLED -> UpdateState.INSTALLED
                    InstallStatus.DOWNLOADED -> UpdateState.DOWNLOADED
                    else -> UpdateState.SHOW_UPDATE
                }
                registerInstallListener()
            } else {
                updateState.value = UpdateState.NO_UPDATE
                // Resets the stored flag to false when no update exists.
                setAccountFlag(false)
            }
        }
        appUpdateInfoTask.addOnFailureListener {
            Timber.e("update info task failed")
            updateState.value = UpdateState.ERROR
            setAccountFlag(false)
        }
    }

    private fun registerInstallListener() {
        appUpdateManager.registerListener(installStateListener)
    }

    /**
     * Statuses other than the three mapped ones return early and leave the current state
     * unchanged.
     */
    private fun handleInstallState(state: InstallState) {
        val newState = when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> UpdateState.DOWNLOADING
            InstallStatus.INSTALLED -> UpdateState.INSTALLED
            InstallStatus.DOWNLOADED -> UpdateState.DOWNLOADED
            else -> return
        }
        updateState.value = newState
    }

    override fun accountFlow(): Flow<Boolean> = dataStore.data
        .map {
            // A missing key reads as false.
            it[PreferenceKeys.hasAskedForUpdate] ?: false
        }

    override fun clearAccount() {
        // Asks Play to install an update that has finished downloading. The flag reset is launched
        // right after.
        appUpdateManager.completeUpdate()
        setAccountFlag(false)
    }

    override fun accountStatusFlow(): Flow<UpdateState> = updateState

    override fun setAccountFlag(hasAsked: Boolean) {
        // The write is fire-and-forget and returns before it finishes, so a read of accountFlow
        // made right away may still show the old value.
        scope.launch {
            dataStore.edit {
                it[PreferenceKeys.hasAskedForUpdate] = hasAsked
            }
        }
    }

    override fun refreshAccount() {
        appUpdateManager.unregisterListener(installStateListener)
    }
}

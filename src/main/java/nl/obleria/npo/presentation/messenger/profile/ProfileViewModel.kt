/*
 * Backs the messenger profile screens: it registers a new profile, updates an existing one, and
 * resets messenger state after history deletion, reporting progress through LiveData.
 * getUserProfile collects the messenger state flow and caches each profile through setProfile, and
 * update compares its input with that cached profile. The use-case callbacks post to loading and
 * done, while a history reset ends by setting historyDeleted. Page views and clicks are tracked
 * against the profile or register page context.
 */
package nl.obleria.npo.presentation.messenger.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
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
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.Profile
import nl.obleria.npo.domain.model.RegistrationRequest
import nl.obleria.npo.domain.model.UpdateProfileRequest

class ProfileViewModel(
    private val registerProfile: ProfileRegistrationUseCase,
    private val updateProfile: ProfileUpdateUseCase,
    private val loginMessenger: MessengerRemoveUseCase,
    private val updateMessengerAuthenticationState: MessengerAuthenticationSetter,
    private val deleteMessageHistory: ProfileFetchUseCase,
    private val clearMessengerHistory: MessengerRepositoryClearer,
    private val getCurrentMessengerEnvironment: EnvironmentNameProvider,
    private val getCachedUserProfile: MessengerStateUseCase,
    private val setMessagingToken: MessengerManagerSender,
    private val saveUserProfile: ProfileMessengerUseCase,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {
    /**
     * Filled only through setProfile. It is read by hasChanges and supplies the guid for update
     * requests.
     */
    private var profile: Profile? = null
    /**
     * Becomes true when update finds nothing changed, after an update callback, or after any
     * registration callback, including one with a null profile.
     */
    val done = MutableLiveData<Boolean>()
    /**
     * Starts false, is posted true before an update or registration request, and is posted false
     * in that request's callback.
     */
    val loading = MutableLiveData(false)
    /**
     * Only ever set to true here, by resetMessengerState.
     */
    val historyDeleted = MutableLiveData<Boolean>()
    private val pageContextProfile: PageTracking by lazy { PageTracking.MessengerProfile }
    private val pageContextRegister: PageTracking by lazy { PageTracking.MessengerRegister }

    // True when there is no cached profile or any of the given values differs from it.
    private fun hasChanges(
        name: String,
        phone: String,
        email: String,
        allowPublication: Boolean
    ) = profile == null || !listOf(
        profile!!.name == name,
        profile!!.phone == phone,
        profile!!.email == email,
        profile!!.allowPublication == allowPublication
    ).all { it }

    /**
     * Clears the synced profile, the messaging token and the repository history, then signals
     * completion through historyDeleted.
     */
    private fun resetMessengerState() {
        saveUserProfile.syncProfile(null)
        setMessagingToken.sendMessage(null)
        clearMessengerHistory.clear()
        historyDeleted.value = true
    }

    /**
     * Each call builds a new LiveData. Every profile is cached before it is emitted, so a later
     * update compares against the latest value.
     */
    fun getUserProfile(): LiveData<Profile?> = liveData {
        getCachedUserProfile.getMessengerState().collectLatest { profile ->
            setProfile(profile)
            emit(profile)
        }
    }

    fun update(
        name: String,
        phone: String,
        email: String,
        allowPublication: Boolean
    ) {
        // When the name, phone, email and flag all equal the cached profile, no request is sent.
        // done becomes true at once and loading is never touched.
        if (!hasChanges(name, phone, email, allowPublication)) {
            done.value = true
            return
        }
        // The repository calls back on its own thread, so every value here is posted to the main
        // thread.
        loading.postValue(true)
        // The guid comes from the cached profile, so the request targets whichever profile was
        // last set.
        val updateProfileRequest = UpdateProfileRequest(
            this@ProfileViewModel.profile?.guid ?: "",
            name = name,
            email = email,
            phone = phone,
            allowPublication = allowPublication
        )

        viewModelScope.launch {
            // The callback receives no result, so done is posted as true whatever the outcome.
            updateProfile.updateProfile(updateProfileRequest) {
                loading.postValue(false)
                done.postValue(true)
            }
        }
    }

    /**
     * Only the first value the messenger state flow emits triggers a reset.
     * With a profile, the reset waits for the fetchProfile callback for its guid. With null, it
     * runs at once.
     */
    fun deleteHistory() {
        // take(1) ends collection after the first emission, so later state changes cannot trigger
        // another reset.
        viewModelScope.launch {
            getCachedUserProfile
                .getMessengerState()
                .cancellable()
                .take(1)
                .collectLatest { profile ->
                    profile?.let {
                        deleteMessageHistory.fetchProfile(profile.guid) {
                            resetMessengerState()
                        }
                    } ?: run {
                        resetMessengerState()
                    }
                }
        }

        // Tracked right away, while the launched reset may still be pending.
        trackClick.trackClick(pageContextProfile, AnalyticsEvent.MessengerRemoveProfileEvent)
    }

    fun register(
        name: String,
        phone: String,
        email: String,
        allowPublication: Boolean
    ) {
        loading.postValue(true)
        // The fifth argument is always true here, and the environment is read from the provider at
        // call time.
        val registrationRequest = RegistrationRequest(
            name,
            email,
            phone,
            allowPublication,
            true,
            environment = getCurrentMessengerEnvironment.getEnvironmentName()
        )
        viewModelScope.launch {
            registerProfile.register(registrationRequest) { profile ->
                loading.postValue(false)
                // With a null profile, the authentication state and messenger are left alone, but
                // loading and done are still posted.
                profile?.let {
                    updateMessengerAuthenticationState.setAuthenticationState(
                        MessengerAuthenticationState.Registered
                    )
                    // Runs after the state is set to Registered.
                    loginMessenger.removeMessenger(profile)
                }
                done.postValue(true)
            }
        }
    }

    fun setProfile(profile: Profile?) {
        this.profile = profile
    }

    /**
     * With the default false, the view is tracked against the register page context.
     */
    fun trackPageView(isProfile: Boolean = false) {
        trackPageLoad.trackPageView(if (isProfile) pageContextProfile else pageContextRegister)
    }
}

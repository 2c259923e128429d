/*
 * Keeps the user's registration profile in sync with a backend reached through Retrofit. Each
 * public operation first waits for the Firebase messaging token task, then does its network work
 * on a private IO scope whose SupervisorJob stops one failing coroutine from cancelling the
 * others. A successful server response is mapped to a Profile and passed to
 * saveUserProfile.syncProfile, while failures go to Sentry and Timber. Toggling messaging reads
 * the latest cached profile from getCachedUserProfile and resends it, either with a token or with
 * a null device id.
 */
package nl.obleria.npo.data.repository

import app.registration.RegistrationApi
import com.google.firebase.messaging.FirebaseMessaging
import extensions.convert
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Profile
import nl.obleria.npo.domain.model.RegistrationRequest
import nl.obleria.npo.domain.model.UpdateProfileRequest
import app.repository.ProfileRepository
import retrofit2.Retrofit
import timber.log.Timber
import app.usecases.MessengerStateUseCase
import app.usecases.ProfileMessengerUseCase

class ProfileRepositoryImpl(
    retrofit: Retrofit,
    private val saveUserProfile: ProfileMessengerUseCase,
    private val getCachedUserProfile: MessengerStateUseCase
) : ProfileRepository {

    /**
     * Built once per repository instance, so every call shares one Retrofit service.
     */
    private val service: RegistrationApi = retrofit.create(RegistrationApi::class.java)

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private fun deleteUsersFirebaseToken() {
        scope.launch {
            // firstOrNull takes only the first cached state and stops collecting; if the flow
            // completes without emitting, the result is null and nothing is sent.
            val lastProfile = getCachedUserProfile.getMessengerState().firstOrNull()
            lastProfile?.let {
                // Calls sendRegistration directly with a null device id, which skips the token
                // lookup that update would do and sends the profile without a device.
                sendRegistration(
                    UpdateProfileRequest(
                        guid = lastProfile.guid,
                        name = lastProfile.name,
                        email = lastProfile.email,
                        phone = lastProfile.phone,
                        allowPublication = lastProfile.allowPublication,
                        deviceId = null
                    ), null
                )
            }
        }
    }

    private fun resubscribeUserToMessagingNotifications() {
        scope.launch {
            val lastProfile = getCachedUserProfile.getMessengerState().firstOrNull()
            lastProfile?.let {
                // The profile is resent even if fetching the token fails, then with a null device
                // id.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    var newToken: UpdateProfileRequest
                    if (task.isSuccessful) {
                        newToken = UpdateProfileRequest(
                            guid = lastProfile.guid,
                            deviceId = task.result,
                            name = lastProfile.name,
                            email = lastProfile.email,
                            phone = lastProfile.phone,
                            allowPublication = lastProfile.allowPublication
                        )
                    } else {
                        newToken = UpdateProfileRequest(
                            guid = lastProfile.guid,
                            deviceId = null,
                            name = lastProfile.name,
                            email = lastProfile.email,
                            phone = lastProfile.phone,
                            allowPublication = lastProfile.allowPublication
                        )
                    }
                    scope.launch {
                        // update fetches the token again and sends that value, because
                        // sendRegistration takes its device id from its argument and not from
                        // newToken.deviceId.
                        update(newToken, null)
                    }
                }
            }
        }
    }

    /**
     * The token stays null when the Firebase task fails. The callback runs in finally once the
     * send ends, and sendRegistration catches its own exceptions, so the callback also runs after
     * a server error.
     */
    override fun update(request: UpdateProfileRequest, callback: (() -> Unit)?) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            var token: String? = null
            if (task.isSuccessful) {
                token = task.result
            }

            scope.launch {
                try {
                    sendRegistration(request, token)
                } finally {
                    callback?.invoke()
                }
            }
        }
    }

    /** Sends the profile with this device id; a failure is logged and reported. */
    private suspend fun sendRegistration(request: UpdateProfileRequest, deviceId: String?) {
        try {
            service.updateRegistration(
                guid = request.guid,
                deviceId = deviceId,
                name = request.name,
                email = request.email,
                phone = request.phone,
                allowPublication = request.allowPublication.convert()
            ).run {
                // The cache is filled from the server's response fields rather than from the
                // request.
                val updatedProfile = Profile(
                    guid = this.guid,
                    name = this.name,
                    email = this.email,
                    phone = this.phone,
                    deviceId = this.deviceId,
                    allowPublication = this.allowPublication
                )

                saveUserProfile.syncProfile(updatedProfile)
            }
        } catch (e: Exception) {
            // The exception is swallowed here, so callers such as update cannot tell a failure
            // from a success.
            Sentry.captureException(e)
            Timber.e(e, "Error during profile update")
        }
    }

    /**
     * Both branches only launch coroutines and return at once, before the server is contacted.
     */
    override fun updateMessagingSubscription(enabled: Boolean) {
        if (enabled) {
            resubscribeUserToMessagingNotifications()
        } else {
            deleteUsersFirebaseToken()
        }
    }

    override fun create(request: RegistrationRequest, onComplete: (String?) -> Unit) {
        // The token task's result is not read here; the device id comes from the request, and an
        // empty string is sent when it is null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            scope.launch {
                try {
                    val profileResponse = service.createRegistration(
                        name = request.name,
                        email = request.email,
                        phone = request.phone,
                        allowPublication = request.allowPublication.convert(),
                        agreeTos = request.agreeTos.convert(),
                        environment = request.environment,
                        deviceId = request.deviceId ?: ""
                    )

                    val newProfile = Profile(
                        guid = profileResponse.guid,
                        name = profileResponse.name,
                        email = profileResponse.email,
                        phone = profileResponse.phone,
                        deviceId = profileResponse.deviceId,
                        allowPublication = profileResponse.allowPublication
                    )

                    saveUserProfile.syncProfile(newProfile)
                    // onComplete gets the new guid on success and null after any exception, and it
                    // is invoked on the IO dispatcher rather than the caller's thread.
                    onComplete(profileResponse.guid)
                } catch (e: Exception) {
                    Sentry.captureException(e)
                    Timber.e(e, "Error during profile update")
                    onComplete(null)
                }
            }
        }
    }

    override suspend fun deleteMessageHistory(
        guid: String,
        callback: () -> Unit
    ) {
        // There is no catch here, so an exception from deleteRegistration propagates to the caller
        // and the callback is skipped.
        service.deleteRegistration(guid)
        callback()
    }
}

/*
 * Declares profile calls whose results come back through callbacks. Only deleteMessageHistory
 * suspends, and create's callback receives a nullable String.
 */
package app.repository

import nl.obleria.npo.domain.model.RegistrationRequest
import nl.obleria.npo.domain.model.UpdateProfileRequest

interface ProfileRepository {
    fun update(request: UpdateProfileRequest, callback: (() -> Unit)?)

    fun updateMessagingSubscription(enabled: Boolean)

    fun create(request: RegistrationRequest, onComplete: (String?) -> Unit)

    suspend fun deleteMessageHistory(guid: String, callback: () -> Unit)
}

/*
 * Forwards an update request and a nullable callback to ProfileRepository.update without changing
 * them.
 */
package app.usecases

import app.repository.ProfileRepository
import nl.obleria.npo.domain.model.UpdateProfileRequest

class ProfileUpdateUseCase(private val profileRepository: ProfileRepository) {
    fun updateProfile(request: UpdateProfileRequest, callback: (() -> Unit)?) {
        profileRepository.update(request, callback)
    }
}

package app.usecases

import app.repository.ProfileRepository
import nl.obleria.npo.domain.model.RegistrationRequest

class ProfileRegistrationUseCase(private val profileRepository: ProfileRepository) {
    /**
     * The repository decides when onComplete runs, and with which guid or null.
     */
    fun register(request: RegistrationRequest, onComplete: (String?) -> Unit) {
        profileRepository.create(request = request, onComplete = onComplete)
    }
}

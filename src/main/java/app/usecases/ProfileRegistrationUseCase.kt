package app.usecases

import app.repository.ProfileRepository
import nl.obleria.npo.domain.model.RegistrationRequest

class ProfileRegistrationUseCase(private val profileRepository: ProfileRepository) {
    /**
     * The repository decides when onComplete runs and with which Boolean.
     */
    fun register(request: RegistrationRequest, onComplete: (Boolean) -> Unit) {
        profileRepository.register(request = request, onComplete = onComplete)
    }
}

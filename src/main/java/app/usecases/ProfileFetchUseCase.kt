package app.usecases

import app.repository.ProfileRepository

class ProfileFetchUseCase(private val profileRepository: ProfileRepository) {
    /**
     * Passes id and callback through unchanged; either may be null.
     */
    suspend fun fetchProfile(id: String?, callback: (() -> Unit)?) {
        profileRepository.fetchProfile(id, callback)
    }
}

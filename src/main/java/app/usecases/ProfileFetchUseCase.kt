/*
 * Suspends while ProfileRepository.deleteMessageHistory runs for the given id with the callback.
 */
package app.usecases

import app.repository.ProfileRepository

class ProfileFetchUseCase(private val profileRepository: ProfileRepository) {
    /**
     * Passes id and callback through unchanged.
     */
    suspend fun fetchProfile(id: String, callback: () -> Unit) {
        profileRepository.deleteMessageHistory(id, callback)
    }
}

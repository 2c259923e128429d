/*
 * Saves the given profile, which may be null, into ProfileStore as the user profile.
 */
package app.usecases

import app.prefs.ProfileStore
import nl.obleria.npo.domain.model.Profile

class ProfileMessengerUseCase(private val messengerManager: ProfileStore) {
    fun syncProfile(profile: Profile?) {
        messengerManager.saveUserProfile(profile)
    }
}

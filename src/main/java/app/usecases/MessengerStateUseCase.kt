package app.usecases

import app.prefs.ProfileStore

class MessengerStateUseCase(private val messengerManager: ProfileStore) {
    /**
     * Reads the stored profile flow from the store on every call; nothing is cached here.
     */
    fun getMessengerState() = messengerManager.getCachedUserProfile()
}

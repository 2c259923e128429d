package app.messenger

import app.prefs.ProfileStore

class MessengerManagerSender(
    private val messengerManager: ProfileStore,
) {

    /** Stores the messaging token; null clears it. */
    fun sendMessage(token: String?) = messengerManager.setMessagingToken(token)
}

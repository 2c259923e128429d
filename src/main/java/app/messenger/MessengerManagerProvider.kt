/*
 * Exposes the messaging token stored in ProfileStore as a read-only Flow.
 */
package app.messenger

import app.prefs.ProfileStore
import kotlinx.coroutines.flow.Flow

class MessengerManagerProvider(
    private val messengerManager: ProfileStore,
) {

    /** The stored messaging token. */
    fun getManagerConversations(): Flow<String?> = messengerManager.getMessagingToken()
}

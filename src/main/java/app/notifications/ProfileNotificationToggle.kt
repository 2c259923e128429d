/*
 * Forwards the notification on or off choice to the profile repository's messaging subscription
 * update.
 */
package app.notifications

import app.repository.ProfileRepository

class ProfileNotificationToggle(private val profileRepository: ProfileRepository) {

    fun setEnabled(enabled: Boolean) {
        profileRepository.updateMessagingSubscription(enabled)
    }
}

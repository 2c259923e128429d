/*
 * Reacts to a boolean signal and prompts for notifications only when it is true and the stored
 * isAllowed is false. It first marks the prompt as asked, then shows a yes/no dialog that cannot
 * be cancelled. Yes saves and tracks the choice, then opens the app's notification settings; no
 * saves and tracks the refusal.
 */
package nl.obleria.npo.presentation.home

import android.content.Intent
import android.provider.Settings
import nl.obleria.npo.presentation.util.Util
import res.R

internal class NotificationPermissionListener(
    private val isAllowed: Boolean,
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(allowed: Boolean) {
        if (allowed && !isAllowed) {
            // Set before the dialog appears, so the prompt counts as asked even if the user leaves
            // without answering.
            fragment.notificationViewModel.setAskedForNotificationPermission(true)

            Util.showDialog(fragment.requireContext(),
                R.string.hey,
                R.string.we_want_to_make_it_personal,
                positiveButton = R.string.yes,
                negativeButton = R.string.no,
                onPositiveClick = {
                    // allow
                    fragment.notificationViewModel.setNotificationPermissions(true)
                    fragment.notificationViewModel.trackAllowClick(fragment.homeViewModel.pageContext)

                    // open the app's notification settings
                    fragment.startActivity(Intent().apply {
                        // The package extra makes the settings screen open on this app's own
                        // notification page.
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                    })
                },
                onNegativeClick = {
                    // deny
                    fragment.notificationViewModel.setNotificationPermissions(false)
                    fragment.notificationViewModel.trackDenyClick(fragment.homeViewModel.pageContext)
                },
                cancelable = false)
        }
    }
}

/*
 * Renders a maintenance message with two callbacks. The first opens its url in BrowserActivity and
 * tracks a secondary click. The second acts only for dismissable messages: it hides the host view,
 * dismisses the message and tracks a primary click.
 */
package nl.obleria.npo.presentation.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import nl.obleria.npo.domain.model.MaintenanceMessage
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.maintenancemessage.ui.MaintenanceMessage as MaintenanceMessageComposable

@Composable
internal fun MaintenanceMessageItem(
    message: MaintenanceMessage,
    fragment: HomeFragment,
    view: ComposeView
) {
    // A null url and description become empty strings here, but the open action still checks the
    // real url and does nothing when it is null.
    MaintenanceMessageComposable(
        message.title,
        message.url ?: "",
        message.description ?: "",
        message.isDismissable,
        {
            // open the url
            message.url?.let { url ->
                BrowserActivity.open(fragment.requireContext(), message.title, url, true)

                fragment.maintenanceMessageViewModel.trackSecondaryClick(fragment.homeViewModel.pageContext)
            }
        },
        {
            // close listener
            if (message.isDismissable) {
                // Hides the whole ComposeView at once, while dismissMessage records the dismissal
                // by message id.
                view.visibility = View.GONE

                fragment.maintenanceMessageViewModel.dismissMessage(message.id)

                fragment.maintenanceMessageViewModel.trackPrimaryClick(fragment.homeViewModel.pageContext)
            }
        }
    )
}

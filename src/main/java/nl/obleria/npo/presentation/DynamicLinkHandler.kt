/*
 * Handles a dynamic link lookup result by recording a title click from the launch intent, then
 * forwarding any received link to the activity as a dynamic-link deep link.
 */
package nl.obleria.npo.presentation

import android.content.Intent
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import nl.obleria.npo.presentation.util.DeepLinkUtil

internal class DynamicLinkHandler(private val intent: Intent, private val activity: MainActivity) : (PendingDynamicLinkData?) -> Unit {
    private fun handleDynamicLink(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Tracking runs before the null check, so it happens even when no link data arrived.
        val identifier = intent.getStringExtra("identifier")
        if (identifier != null) {
            activity.mainViewModel.trackClickTitle(identifier)
        }

        pendingDynamicLinkData ?: return

        // Link data without a link dispatches nothing.
        pendingDynamicLinkData.link?.let { uri ->
            activity.handleDeepLinkAction(DeepLinkUtil.DeepLink(uri, DeepLinkUtil.DeepLinkType.DYNAMIC_LINK))
        }
    }

    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        handleDynamicLink(pendingDynamicLinkData)
    }
}

/*
 * Handles a tap on an event banner. A headline whose typename is the chart type opens the chart
 * screen. Any other headline opens its URL in BrowserActivity, in a web view with the auth header.
 * Every tap is then tracked by its title and headline type.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.EventBanner
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.extension.navigateSafely

internal class EventBannerClickListener(
    private val fragment: HomeFragment
) : (EventBanner) -> Unit {

    override operator fun invoke(item: EventBanner) {
        if (item.headline?.typename == "cms_app_headline_chart") {
            fragment.findNavController()
                .navigateSafely(HomeFragmentDirections.homeToChartFragment())
        } else {
            // Without a headline or URL nothing opens, but the tap below is still tracked.
            item.headline?.url?.let {
                BrowserActivity.open(
                    fragment.requireContext(),
                    item.title,
                    it,
                    openInWebView = true,
                    withAuthHeader = true
                )
            }
        }

        fragment.homeViewModel.trackChapterSelected(
            item.title.orEmpty(),
            item.headline?.typename.orEmpty()
        )
    }

}

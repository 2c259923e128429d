/*
 * Handles a news article tap. A redirect article opens in BrowserActivity's web view with the auth
 * header. Any other type navigates to the article screen with the article and its id. The title is
 * tracked afterwards.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.extension.navigateSafely

internal class NewsArticleClickListener(
    private val fragment: HomeFragment
) : (NewsArticle) -> Unit {

    override operator fun invoke(newsArticle: NewsArticle) {
        if (newsArticle.type == "redirectArticle") {
            // appUrl wins over url. If both are null the method returns before tracking, so
            // nothing opens or is recorded.
            val url = newsArticle.appUrl ?: newsArticle.url ?: return
            BrowserActivity.open(
                fragment.requireContext(),
                newsArticle.title,
                url,
                openInWebView = true,
                withAuthHeader = true
            )
        } else {
            fragment.findNavController().navigateSafely(
                HomeFragmentDirections.toNewsArticle(
                    newsArticle,
                    newsArticle.id
                )
            )
        }
        fragment.homeViewModel
            .trackItemSelected(newsArticle.title.orEmpty())
    }

}

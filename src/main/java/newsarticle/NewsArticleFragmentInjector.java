/*
 * Injects the browserManager field of a NewsArticleFragment from outside the fragment, so a
 * DownloadNotifier can be supplied after construction.
 */
package newsarticle;

import app.browser.DownloadNotifier;

import nl.obleria.npo.presentation.newsarticle.detail.NewsArticleFragment;

public abstract class NewsArticleFragmentInjector {
    /**
     * Assigns browserManager directly, with no check.
     */
    public static void injectBrowserManager(NewsArticleFragment instance, DownloadNotifier browserManager) {
        instance.browserManager = browserManager;
    }
}

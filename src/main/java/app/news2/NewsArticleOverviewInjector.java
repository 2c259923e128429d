/*
 * Declares a single inject method that receives a NewsArticleOverviewFragment.
 */
package app.news2;

import nl.obleria.npo.presentation.newsarticle.overview.NewsArticleOverviewFragment;

public interface NewsArticleOverviewInjector {
    void inject(NewsArticleOverviewFragment fragment);
}

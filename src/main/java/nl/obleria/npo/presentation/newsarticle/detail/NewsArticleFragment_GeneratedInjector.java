package nl.obleria.npo.presentation.newsarticle.detail;

/**
 * Implemented by the generated component. ItemModels casts its component to this and calls it once.
 */
public interface NewsArticleFragment_GeneratedInjector {
    void injectNewsArticleFragment(NewsArticleFragment newsArticleFragment);
}

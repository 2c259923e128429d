package nl.obleria.npo.presentation.podcast.overview.filter;

/**
 * Implemented by the generated component. Hilt_PodcastCategoriesFilterFragment casts its component
 * to this and calls it once.
 */
public interface PodcastCategoriesFilterFragment_GeneratedInjector {
    void injectPodcastCategoriesFilterFragment(PodcastCategoriesFilterFragment podcastCategoriesFilterFragment);
}

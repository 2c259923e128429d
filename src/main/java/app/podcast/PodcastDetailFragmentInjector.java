package app.podcast;

import nl.obleria.npo.presentation.podcast.detail.PodcastDetailFragment;

/**
 * Implemented by the generated component. PodcastDetailBaseFragment casts its component to this and
 * calls it once.
 */
public interface PodcastDetailFragmentInjector {
    void injectPodcastDetailFragment(PodcastDetailFragment podcastDetailFragment);
}

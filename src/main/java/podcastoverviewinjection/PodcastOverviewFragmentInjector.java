package podcastoverviewinjection;

import nl.obleria.npo.presentation.podcast.overview.PodcastOverviewFragment;

/**
 * Implemented by the generated component. PodcastOverviewBaseFragment casts its component to this
 * and calls it once.
 */
public interface PodcastOverviewFragmentInjector {
    void injectPodcastOverviewFragment(PodcastOverviewFragment podcastOverviewFragment);
}

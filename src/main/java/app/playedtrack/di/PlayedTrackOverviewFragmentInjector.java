package app.playedtrack.di;

import nl.obleria.npo.presentation.playedtrack.overview.PlayedTrackOverviewFragment;

public interface PlayedTrackOverviewFragmentInjector {
    void injectPlayedTrackOverviewFragment(PlayedTrackOverviewFragment playedTrackOverviewFragment);
}

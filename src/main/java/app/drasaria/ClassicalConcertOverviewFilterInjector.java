package app.drasaria;

import nl.obleria.npo.presentation.classical.concert.overview.filter.ClassicalConcertOverviewFilterFragment;

/**
 * Implemented by the generated component. The base fragment casts its component to this type to
 * inject members.
 */
public interface ClassicalConcertOverviewFilterInjector {
    void injectClassicalConcertOverviewFilterFragment(ClassicalConcertOverviewFilterFragment classicalConcertOverviewFilterFragment);
}

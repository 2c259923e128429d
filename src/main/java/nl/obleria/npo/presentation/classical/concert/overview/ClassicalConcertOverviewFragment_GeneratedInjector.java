package nl.obleria.npo.presentation.classical.concert.overview;

/**
 * Implemented by the generated component. BaseClassicalConcertOverviewFragment casts its component
 * to this and calls it once.
 */
public interface ClassicalConcertOverviewFragment_GeneratedInjector {
    void injectClassicalConcertOverviewFragment(ClassicalConcertOverviewFragment classicalConcertOverviewFragment);
}

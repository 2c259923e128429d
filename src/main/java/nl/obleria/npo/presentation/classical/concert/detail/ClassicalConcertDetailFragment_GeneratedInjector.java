package nl.obleria.npo.presentation.classical.concert.detail;

/**
 * Implemented by the generated component. HiltBaseFragment casts its component to this and calls it
 * once.
 */
public interface ClassicalConcertDetailFragment_GeneratedInjector {
    void injectClassicalConcertDetailFragment(ClassicalConcertDetailFragment classicalConcertDetailFragment);
}

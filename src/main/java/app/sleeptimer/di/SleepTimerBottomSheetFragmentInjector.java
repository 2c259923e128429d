package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.SleepTimerBottomSheetFragment;

/**
 * Implemented by the generated component. The bottom-sheet base fragment casts to it to inject its
 * fragment.
 */
public interface SleepTimerBottomSheetFragmentInjector {
    void injectSleepTimerBottomSheetFragment(SleepTimerBottomSheetFragment sleepTimerBottomSheetFragment);
}

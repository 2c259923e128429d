/*
 * Declares injection of dependencies into a SleepTimerFragment.
 */
package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.SleepTimerFragment;

public interface SleepTimerFragmentInjector {
    void injectSleepTimerFragment(SleepTimerFragment sleepTimerFragment);
}

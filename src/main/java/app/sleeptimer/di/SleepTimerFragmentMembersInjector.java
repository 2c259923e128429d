/*
 * Sets the fragment's viewModelFactory field to the EnvironmentTypeProvider that is passed in, by
 * direct assignment and with no other work.
 */
package app.sleeptimer.di;

import app.providers.EnvironmentTypeProvider;

import nl.obleria.npo.presentation.sleeptimer.SleepTimerFragment;

public abstract class SleepTimerFragmentMembersInjector {
    public static void injectPresenter(SleepTimerFragment sleepTimerFragment, EnvironmentTypeProvider environmentTypeProvider) {
        sleepTimerFragment.viewModelFactory = environmentTypeProvider;
    }
}

/*
 * Writes the given EnvironmentTypeProvider straight into the fragment's viewModelFactory field.
 * That is the only field this setter touches.
 */
package app.sleeptimer.di;

import app.providers.EnvironmentTypeProvider;

import nl.obleria.npo.presentation.sleeptimer.SleepTimerBottomSheetFragment;

public abstract class SleepTimerBottomSheetFragmentMembersInjector {
    public static void injectPresenter(SleepTimerBottomSheetFragment sleepTimerBottomSheetFragment, EnvironmentTypeProvider environmentTypeProvider) {
        sleepTimerBottomSheetFragment.viewModelFactory = environmentTypeProvider;
    }
}

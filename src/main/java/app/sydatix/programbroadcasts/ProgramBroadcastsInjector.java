/*
 * Declares the method a component implements to inject dependencies into a
 * ProgramBroadcastsFragment.
 */
package app.sydatix.programbroadcasts;

import nl.obleria.npo.presentation.program.detail.broadcasts.ProgramBroadcastsFragment;

public interface ProgramBroadcastsInjector {
    void injectProgramBroadcastsFragment(ProgramBroadcastsFragment injectableFragment);
}

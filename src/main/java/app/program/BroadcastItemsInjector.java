/*
 * Declares the component method that injects dependencies into a ProgramBroadcastItemsFragment.
 */
package app.program;

import nl.obleria.npo.presentation.program.detail.broadcastItems.ProgramBroadcastItemsFragment;

public interface BroadcastItemsInjector {
    void injectBroadcastItems(ProgramBroadcastItemsFragment fragment);
}

package programoverview;

import nl.obleria.npo.presentation.program.overview.ProgramOverviewFragment;

/**
 * Implemented by the generated component. Hilt_ProgramOverviewFragment casts its component to this
 * and calls it once.
 */
public interface ProgramOverviewInjector {
    void injectProgramOverviewFragment(ProgramOverviewFragment programOverviewFragment);
}

package programdetailinjection;

import nl.obleria.npo.presentation.program.detail.ProgramDetailFragment;

/**
 * Implemented by the generated component. ProgramDetailBaseFragment casts its component to this and
 * calls it once.
 */
public interface ProgramDetailFragmentInjector {
    void injectProgramDetailFragment(ProgramDetailFragment programDetailFragment);
}

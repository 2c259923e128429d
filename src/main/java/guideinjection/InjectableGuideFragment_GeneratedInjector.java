package guideinjection;

import nl.obleria.npo.presentation.guide.GuideFragment;

/**
 * Implemented by the generated component. InjectableGuideFragment casts its component to this and
 * calls it once.
 */
public interface InjectableGuideFragment_GeneratedInjector {
    void injectGuideFragment(GuideFragment guideFragment);
}

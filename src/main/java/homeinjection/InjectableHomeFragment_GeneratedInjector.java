package homeinjection;

import nl.obleria.npo.presentation.home.HomeFragment;

/**
 * Implemented by the generated component. InjectableHomeFragment casts its component to this and
 * calls it once.
 */
public interface InjectableHomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}

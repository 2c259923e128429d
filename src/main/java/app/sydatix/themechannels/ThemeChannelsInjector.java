package app.sydatix.themechannels;

import nl.obleria.npo.presentation.channel.ThemeChannelsFragment;

/**
 * Cast target of generatedComponent(); called once from inject().
 */
public interface ThemeChannelsInjector {
    void injectThemeChannelsFragment(ThemeChannelsFragment injectableFragment);
}

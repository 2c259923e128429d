package settingoverview;

import config.BuildConfigProvider;

import nl.obleria.npo.presentation.setting.overview.SettingOverviewFragment;

public abstract class SettingOverviewFragmentInjector {
    /**
     * Assigns buildConfigProvider directly, with no check.
     */
    public static void injectBuildConfigProvider(SettingOverviewFragment instance, BuildConfigProvider buildConfigProvider) {
        instance.buildConfigProvider = buildConfigProvider;
    }
}

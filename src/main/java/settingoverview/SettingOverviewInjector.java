package settingoverview;

import nl.obleria.npo.presentation.setting.overview.SettingOverviewFragment;

/**
 * Implemented by the generated component. Hilt_SettingOverviewFragment casts its component to this
 * and calls it once.
 */
public interface SettingOverviewInjector {
    void injectSettingOverviewFragment(SettingOverviewFragment settingOverviewFragment);
}

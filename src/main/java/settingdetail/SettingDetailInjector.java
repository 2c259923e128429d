package settingdetail;

import nl.obleria.npo.presentation.setting.detail.SettingDetailFragment;

/**
 * Implemented by the generated component. Hilt_SettingDetailFragment casts its component to this
 * and calls it once.
 */
public interface SettingDetailInjector {
    void injectSettingDetailFragment(SettingDetailFragment settingDetailFragment);
}

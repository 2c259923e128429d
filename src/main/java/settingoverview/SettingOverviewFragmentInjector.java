/*
 * Member injection for SettingOverviewFragment: one static method writes a MessageItem into the
 * fragment's buildConfigProvider field, which therefore must be visible from this package.
 */
package settingoverview;

import app.messages.model.MessageItem;

import nl.obleria.npo.presentation.setting.overview.SettingOverviewFragment;

public abstract class SettingOverviewFragmentInjector {
    /**
     * Assigns buildConfigProvider directly, with no check.
     */
    public static void injectBuildConfigProvider(SettingOverviewFragment instance, MessageItem buildConfigProvider) {
        instance.buildConfigProvider = buildConfigProvider;
    }
}

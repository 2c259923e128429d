/*
 * Static setters that each write one dependency into a BaseApplication field. Go by the parameter
 * type rather than the method name.
 */
package app.base;

import androidx.hilt.work.HiltWorkerFactory;

import app.providers.EnvironmentTypeProvider;
import app.settings.bridge.DarkThemeSettingsBridge;
import nl.telmelia.tag.sdk.NpoTag;
import nl.obleria.npo.BaseApplication;

public abstract class AppFieldSetter {
    /**
     * Stores the EnvironmentTypeProvider in the getCurrentEnvironment field.
     */
    public static void setPlayerFactory(BaseApplication instance, EnvironmentTypeProvider playerFactory) {
        instance.getCurrentEnvironment = playerFactory;
    }


    public static void setNpoTag(BaseApplication instance, NpoTag npoTag) {
        instance.npoTag = npoTag;
    }


    /**
     * Stores the DarkThemeSettingsBridge in themeSetting.
     */
    public static void setHandler(BaseApplication instance, DarkThemeSettingsBridge darkThemeSettingsBridge) {
        instance.themeSetting = darkThemeSettingsBridge;
    }


    /**
     * Stores the HiltWorkerFactory in workerFactory; no analytics object is involved.
     */
    public static void setAnalytics(BaseApplication instance, HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}

/*
 * Declares the app's stored settings and their defaults. Each method becomes a typed accessor in
 * Preferences_, stored in the "Preferences" file under a key equal to the method name.
 */
package nl.obleria.npo.radio1.data.configuration;

import nl.obleria.npo.radio1.R;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Preferences {

    /**
     * An empty value means no environment was chosen, and ConfigurationService then uses the build
     * default.
     */
    @DefaultString("")
    String configurationEnvironment();

    @DefaultBoolean(false)
    boolean autoPlayOnLaunch();

    @DefaultString("unknown")
    String environment();

    @DefaultString("")
    String lastSelectedUrl();

    @DefaultString("")
    String uuid();

    /**
     * Has no default annotation, so the generated accessor falls back to an empty string.
     */
    String updateModificationDate();

    @DefaultInt(-1)
    int latestVersion();

    @DefaultInt(-1)
    int latestVersionApiLevel();

    /**
     * The key comes from a string resource instead of the method name.
     */
    @DefaultBoolean(keyRes = R.string.preferences_key_developer, value = false)
    boolean isDeveloper();

    /**
     * 15 * 60 * 1000 = 900000 milliseconds.
     */
    @DefaultLong(15 * 60 * 1000)
        // 15 minutes
    long timerMillis();

    @DefaultInt(-1)
    int alarmProfile();

    @DefaultLong(0)
    long podcastListOpenTime();

    @DefaultBoolean(false)
    boolean hasShownTutorialV2();

    @DefaultBoolean(false)
    boolean hasShownIceCreamSandwichVideoWarning();

    @DefaultInt(0)
    int dataForceIndex();
}

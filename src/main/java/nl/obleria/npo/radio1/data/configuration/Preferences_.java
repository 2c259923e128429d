/*
 * Typed access to the "Preferences" shared-preferences file, with one accessor per key and its
 * default. Reads go through the field each method returns. Writes go through edit(), whose fields
 * return the editor for chaining, and they take effect only when apply() or commit() is called.
 * Reader and editor must use identical key strings, or a write would never be seen by a read.
 */
package nl.obleria.npo.radio1.data.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import nl.obleria.npo.radio1.R;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Preferences_ extends SharedPreferencesHelper {

    private Context context_;

    public Preferences_(Context context) {
        // MODE_PRIVATE limits the file to this app. Because the file name is fixed, separate
        // instances read and write the same values.
        super(context.getSharedPreferences("Preferences", Context.MODE_PRIVATE));
        context_ = context;
    }

    public Preferences_.PreferencesEditor_ edit() {
        // Each call creates a new editor on the same SharedPreferences. The context is passed on
        // so the editor's isDeveloper field can resolve its resource key.
        return new Preferences_.PreferencesEditor_(getSharedPreferences(), context_);
    }

    public StringPrefField configurationEnvironment() {
        // The "" default is what ConfigurationService treats as no environment chosen.
        return stringField("configurationEnvironment", "");
    }

    public BooleanPrefField autoPlayOnLaunch() {
        return booleanField("autoPlayOnLaunch", false);
    }

    public StringPrefField environment() {
        // Returns "unknown" until the environment-changed listener in ConfigurationService writes
        // a name.
        return stringField("environment", "unknown");
    }

    public StringPrefField lastSelectedUrl() {
        return stringField("lastSelectedUrl", "");
    }

    public StringPrefField uuid() {
        return stringField("uuid", "");
    }

    public StringPrefField updateModificationDate() {
        // The empty default also comes back after the stored value is cleared by putting null.
        return stringField("updateModificationDate", "");
    }

    public IntPrefField latestVersion() {
        // Returns -1 until something stores a value.
        return intField("latestVersion", -1);
    }

    public IntPrefField latestVersionApiLevel() {
        return intField("latestVersionApiLevel", -1);
    }

    public BooleanPrefField isDeveloper() {
        // The key is looked up from a string resource on every call, so a context must be
        // available.
        return booleanField(context_.getString(R.string.preferences_key_developer), false);
    }

    public LongPrefField timerMillis() {
        // 15 * 60 * 1000 is computed as an int, giving 900000, which is then widened to long.
        return longField("timerMillis", 15 * 60 * 1000);
    }

    public IntPrefField alarmProfile() {
        return intField("alarmProfile", -1);
    }

    public LongPrefField podcastListOpenTime() {
        // Returns 0 until a time is stored.
        return longField("podcastListOpenTime", 0);
    }

    public BooleanPrefField hasShownTutorialV2() {
        return booleanField("hasShownTutorialV2", false);
    }

    public BooleanPrefField hasShownIceCreamSandwichVideoWarning() {
        return booleanField("hasShownIceCreamSandwichVideoWarning", false);
    }

    public IntPrefField dataForceIndex() {
        // Defaults to 0, unlike latestVersion and alarmProfile, which default to -1.
        return intField("dataForceIndex", 0);
    }

    /**
     * Editor returned by edit(). Each field's put returns this editor so writes can be chained, as
     * in edit().environment().put(name).apply().
     */
    public static final class PreferencesEditor_ extends EditorHelper<PreferencesEditor_> {

        private Context context_;

        /**
         * Package-private, so code outside this package obtains editors only through edit().
         */
        PreferencesEditor_(SharedPreferences sharedPreferences, Context context) {
            super(sharedPreferences);
            context_ = context;
        }

        public StringPrefEditorField<PreferencesEditor_> configurationEnvironment() {
            // This key must match configurationEnvironment() on the reader side exactly.
            return stringField("configurationEnvironment");
        }

        public BooleanPrefEditorField<PreferencesEditor_> autoPlayOnLaunch() {
            return booleanField("autoPlayOnLaunch");
        }

        public StringPrefEditorField<PreferencesEditor_> environment() {
            return stringField("environment");
        }

        public StringPrefEditorField<PreferencesEditor_> lastSelectedUrl() {
            return stringField("lastSelectedUrl");
        }

        public StringPrefEditorField<PreferencesEditor_> uuid() {
            return stringField("uuid");
        }

        public StringPrefEditorField<PreferencesEditor_> updateModificationDate() {
            // ConfigurationService puts null here to clear the value.
            return stringField("updateModificationDate");
        }

        public IntPrefEditorField<PreferencesEditor_> latestVersion() {
            return intField("latestVersion");
        }

        public IntPrefEditorField<PreferencesEditor_> latestVersionApiLevel() {
            return intField("latestVersionApiLevel");
        }

        public BooleanPrefEditorField<PreferencesEditor_> isDeveloper() {
            // Resolves the same resource string as the reader, so both sides use one key.
            return booleanField(context_.getString(R.string.preferences_key_developer));
        }

        public LongPrefEditorField<PreferencesEditor_> timerMillis() {
            return longField("timerMillis");
        }

        public IntPrefEditorField<PreferencesEditor_> alarmProfile() {
            return intField("alarmProfile");
        }

        public LongPrefEditorField<PreferencesEditor_> podcastListOpenTime() {
            return longField("podcastListOpenTime");
        }

        public BooleanPrefEditorField<PreferencesEditor_> hasShownTutorialV2() {
            return booleanField("hasShownTutorialV2");
        }

        public BooleanPrefEditorField<PreferencesEditor_> hasShownIceCreamSandwichVideoWarning() {
            return booleanField("hasShownIceCreamSandwichVideoWarning");
        }

        public IntPrefEditorField<PreferencesEditor_> dataForceIndex() {
            // Editor fields carry only keys; the defaults live in the reader methods above.
            return intField("dataForceIndex");
        }
    }
}

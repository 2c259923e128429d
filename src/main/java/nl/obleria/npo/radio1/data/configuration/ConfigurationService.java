/*
 * Singleton that picks the active environment from shared preferences, loads the matching raw JSON
 * resource into a Configuration and caches the result. getConfiguration loads lazily on first use,
 * and setEnvironment stores a changed environment and reloads at once. The loaded configuration's
 * environment-changed listener clears the stored update date, records the new environment name and
 * sends the local sEnvironmentChanged broadcast so other components can react.
 */
package nl.obleria.npo.radio1.data.configuration;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nl.obrorex.codex.configuration.ConfigurationBuilder;
import nl.obleria.npo.radio1.Build;
import nl.obleria.npo.radio1.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean(scope = EBean.Scope.Singleton)
public class ConfigurationService {

    public static final String sEnvironmentChanged = "nl.obleria.npo.radio1.data.configuration.ConfigurationService.ENVIRONMENT_CHANGED";

    /**
     * Maps each environment to its raw JSON resource. Both Environment values have an entry.
     */
    private static final Map<Configuration.Environment, Integer> sConfigurations = new HashMap<>(2);

    static {
        sConfigurations.put(Configuration.Environment.PRODUCTION, R.raw.configuration_production);
        sConfigurations.put(Configuration.Environment.TEST, R.raw.configuration_test);
    }

    @Pref
    protected Preferences_ mPreferences;
    @RootContext
    protected Context mRootContext;
    private Configuration mConfiguration;

    private void updateConfiguration() {
        Configuration.Environment configuration_type = this.getEnvironment();
        // The Integer from the map is unboxed here, which needs a mapping for the environment
        // returned above.
        int resource_id = sConfigurations.get(configuration_type);

        mConfiguration = ConfigurationService.this.loadConfiguration(mRootContext, resource_id);
    }

    public Configuration getConfiguration() {
        // The first caller triggers parsing; later calls reuse the cached instance until
        // setEnvironment replaces it.
        if (mConfiguration == null)
            updateConfiguration();

        return mConfiguration;
    }

    public void setEnvironment(Configuration.Environment environment) {
        // Comparing names against the stored string means that selecting the current environment
        // neither rewrites preferences nor parses the file again.
        if (!environment.toString().equals(mPreferences.configurationEnvironment().get())) {
            // apply() writes to disk asynchronously but updates the in-memory value at once, so
            // updateConfiguration already reads the new environment.
            mPreferences.edit().configurationEnvironment().put(environment.toString()).apply();
            updateConfiguration();
        }
    }

    public Configuration.Environment getEnvironment() {
        Configuration.Environment environment;

        try {
            String configurationEnvironmentName = mPreferences.configurationEnvironment().get();
            // An empty string is the preference default and means nothing was chosen, so the build
            // default is used; a stored "TEST" gives TEST.
            environment = TextUtils.isEmpty(configurationEnvironmentName) ? Build.sDefaultConfigurationEnvironment : Configuration.Environment.valueOf(configurationEnvironmentName);
        } catch (Exception e) {
            environment = Build.sDefaultConfigurationEnvironment;
        }

        return environment;
    }

    /**
     * Loads the configuration object from the app's respective environment configuration.
     *
     * @param context              A context used to load the configuration and its related preference values.
     * @param configurationFileRes A resource id which defines which configuration file to load.
     * @return A valid configuration.
     * @throws RuntimeException when the configuration fails to load.
     */
    private Configuration loadConfiguration(final Context context, int configurationFileRes) {
        // Any parse or build failure is rethrown unchecked, so callers of getConfiguration get a
        // RuntimeException rather than a null configuration.
        try {
            Configuration configuration = ConfigurationBuilder
                    .fromJson(context, Configuration.class, configurationFileRes)
                    .setEnvironmentChangedListener(environment -> {
                        // Writes through a new Preferences_ on the given context rather than
                        // through mPreferences; both open the same "Preferences" file.
                        Preferences_.PreferencesEditor_ preferencesEditor = new Preferences_(context).edit();
                        // SharedPreferences treats a null string as removal, so later reads return
                        // the empty default.
                        preferencesEditor.updateModificationDate().put(null);
                        // Stores the name under the environment key, which is separate from
                        // configurationEnvironment, the key that selects the file to load.
                        preferencesEditor.environment().put(environment).apply();

                        // The broadcast is sent after apply(), so receivers that read preferences
                        // see the new values.
                        LocalBroadcastManager.getInstance(mRootContext).sendBroadcast(new Intent(sEnvironmentChanged));
                    })
                    .build();

            return configuration;
        } catch (Exception e) {
            throw new RuntimeException("configuration failed to load", e);
        }
    }
}

/*
 * Generated singleton subclass that fills in ConfigurationService's injected fields. getInstance_
 * builds the single instance on its first call, keeping the application context rather than the
 * caller's. It sets mPreferences and mRootContext in init_ before returning the instance.
 */
package nl.obleria.npo.radio1.data.configuration;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigurationService_ extends ConfigurationService {

    private static ConfigurationService_ instance_;
    private Context context_;

    private ConfigurationService_(Context context) {
        context_ = context;
    }

    public static ConfigurationService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view notifier is removed while the instance is built and put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ConfigurationService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mPreferences = new Preferences_(context_);
        mRootContext = context_;
    }

}

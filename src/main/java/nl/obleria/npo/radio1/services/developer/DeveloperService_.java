/*
 * Builds a new DeveloperService for every getInstance_ call and injects its fields; rebind swaps
 * the context and injects again, which reruns onAfterInject.
 */
package nl.obleria.npo.radio1.services.developer;

import android.content.Context;

import nl.obleria.npo.radio1.data.configuration.Preferences_;

public final class DeveloperService_ extends DeveloperService
{
    private Context context_;

    private DeveloperService_(Context context) {
        context_ = context;
        init_();
    }

    public static DeveloperService_ getInstance_(Context context) {
        return new DeveloperService_(context);
    }

    private void init_() {
        mPreferences = new Preferences_(context_);
        mContext = context_;
        onAfterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

/*
 * Keeps a developer-mode flag in preferences; turning it on enables WebView debugging, broadcasts
 * the change and shows a toast. Each new instance re-enables debugging when the flag is already
 * set.
 */
package nl.obleria.npo.radio1.services.developer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.Toast;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.Preferences_;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class DeveloperService {
    private static final Logger sLogger = LoggerFactory.getLogger(DeveloperService.class);

    @RootContext
    protected Context mContext;

    @Pref
    protected Preferences_ mPreferences;

    /**
     * Runs once preferences are injected, so debugging is enabled again in every instance while
     * developer mode is stored as on.
     */
    @AfterInject
    protected void onAfterInject() {
        if (mPreferences.isDeveloper().get()) {
            enableWebViewDebugging();
        }
    }

    public void activateDeveloperMode() {
        // Only the first activation acts; later calls send no broadcast and show no toast.
        if (!mPreferences.isDeveloper().get()) {
            sLogger.debug("developer mode activated");

            mPreferences.isDeveloper().put(true);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Events.sDeveloperModeChanged));

            enableWebViewDebugging();

            Toast.makeText(mContext, R.string.developer_mode_activated, Toast.LENGTH_SHORT).show();
        }
    }

    private void enableWebViewDebugging() {
        // WebView.setWebContentsDebuggingEnabled exists only from KitKat (API 19), so older
        // devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sLogger.debug("WebView debugging enabled");
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public boolean isDeveloperModeActive() {
        return mPreferences.isDeveloper().get();
    }

    /**
     * Holds the action of the broadcast sent when developer mode is switched on.
     */
    public static final class Events {
        public static final String sDeveloperModeChanged = DeveloperService.class.getName() + ".Events.sDeveloperModeChanged";
    }
}

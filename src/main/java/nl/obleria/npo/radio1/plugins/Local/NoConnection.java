/*
 * Handles a single RECONNECT action sent from the web page. It switches to the UI thread, asks
 * MainActivity for the URL to load, loads that URL into the plugin's web view and then reports
 * success to the caller.
 */
package nl.obleria.npo.radio1.plugins.Local;

import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.plugins.Plugin;
import nl.obleria.npo.radio1.plugins.PluginException;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plugin that reloads the page after the connection was lost.
 */
public class NoConnection extends Plugin<NoConnection.EAction> {
    private static final Logger sLogger = LoggerFactory.getLogger(NoConnection.class);

    public NoConnection() {
        super(EAction.class);
    }

    /**
     * Possible actions to perform.
     */
    public enum EAction {
        RECONNECT
    }

    /**
     * Execute action.
     */
    @Override
    protected void execute(EAction action, JSONArray args, CallbackContext callbackContext) throws PluginException {
        switch (action) {
            case RECONNECT:
                handleReconnect(callbackContext);
                break;
            // Unreachable while RECONNECT is the enum's only constant; any constant added later is
            // ignored without calling back.
            default:
                break;
        }
    }

    private void handleReconnect(CallbackContext callbackContext) throws PluginException {
        sLogger.info("called handleReconnect Method!");

        // Activity and WebView calls run on the UI thread. Success is reported right after loadUrl
        // is issued, so the page may still be loading.
        cordova.getActivity().runOnUiThread(() -> {
            sLogger.debug("Start loading page");
            // The cast requires the hosting activity to be MainActivity; any other activity throws
            // ClassCastException inside this task.
            String urlToLoad = ((MainActivity)cordova.getActivity()).getUrlToLoad();
            if(urlToLoad != null){
                sLogger.debug("url to load: " + urlToLoad);
            }  else {
                sLogger.debug("url to load is NULL");
            }
            webView.loadUrl(urlToLoad);
            callbackContext.success();
        });
    }
}

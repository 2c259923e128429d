/*
 * Answers JavaScript questions about the app and the device, and opens URLs on its behalf. execute
 * maps each EAction value to a handler, which reads its arguments, queries the activity, package
 * manager, push-notification manager or Cordova plugin manager, and replies through the callback.
 * Several handlers rethrow errors as a PluginException built from the exception's simple class
 * name and message, and the base class sends that as the callback's error. Web URLs open in an
 * in-app browser fragment pushed on the UI thread; other schemes go to the system through an
 * ACTION_VIEW intent.
 */
package nl.obleria.npo.radio1.plugins;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;

import bolts.Task;

import nl.obrorex.codex.reflection.ClassUtils;
import nl.obrorex.services.PushNotificationManager;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.fragments.WebBrowserFragment;
import nl.obleria.npo.radio1.fragments.WebBrowserFragment_;
import nl.obleria.npo.radio1.services.notifications.RemoteNotificationService;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Application
	extends Plugin<Application.EAction> {
	
	public enum EAction {
		GET_VERSION_NAME,
		GET_VERSION_CODE,
		GET_RECIPIENT,
		OPEN_URL_EXTERNAL,
		GET_SCREEN_SIZE,
		SUPPORTS_PLUGIN_ACTION,
		CAN_OPEN_URL
	}
	
	/**
	 * Filled with the plugin name and then the method name, for example "no support for Action
	 * participate".
	 */
	private static final String sMethodNotSupportedErrorFormat = "no support for %s %s";
	
	private static final Logger sLogger = LoggerFactory.getLogger(Application.class);
	
	public Application() {
		super(EAction.class);
	}

	@Override
	protected void execute(EAction action, JSONArray args, CallbackContext callbackContext) throws PluginException {
		switch (action) {
			case GET_VERSION_NAME:
				handleGetVersionName(callbackContext);
				break;
			
			case GET_VERSION_CODE:
				handleGetVersionCode(callbackContext);
				break;
				
			case OPEN_URL_EXTERNAL:
				handleOpenUrlExternal(args, callbackContext);
				break;

            case CAN_OPEN_URL:
                canOpenUrl(args, callbackContext);
                break;
			
			case GET_SCREEN_SIZE:
				handleGetScreenSize(callbackContext);
				break;
				
			case SUPPORTS_PLUGIN_ACTION:
				handleSupportsPluginAction(args, callbackContext);
				break;

            case GET_RECIPIENT:
                handleGetRecipient(callbackContext);
                break;
		}
	}
	
	/**
	 * Reads the installed package's info with flags 0 and returns its versionName.
	 */
	private void handleGetVersionName(CallbackContext callbackContext) throws PluginException {
		try {
			PackageInfo package_info = cordova.getActivity().getPackageManager().getPackageInfo(cordova.getActivity().getPackageName(), 0);
			callbackContext.success(package_info.versionName);
		} catch(Exception e) {
			throw new PluginException(String.format("%s: %s", e.getClass().getSimpleName(), e.getMessage()));
		}
	}
	
	/**
	 * versionCode is sent as a decimal string rather than a number, so JavaScript gets "42"
	 * instead of 42.
	 */
	private void handleGetVersionCode(CallbackContext callbackContext) throws PluginException {
		try {
			PackageInfo package_info = cordova.getActivity().getPackageManager().getPackageInfo(cordova.getActivity().getPackageName(), 0);
			callbackContext.success(Integer.toString(package_info.versionCode));
		} catch(Exception e) {
			throw new PluginException(String.format("%s: %s", e.getClass().getSimpleName(), e.getMessage()));
		}
	}

    /**
     * Returns the persisted unique id only when PushNotificationManager reports that it is
     * initialized. Otherwise it replies with an error and returns no id.
     */
    private void handleGetRecipient(CallbackContext callbackContext) throws PluginException {
        try {
            if(PushNotificationManager.shared().isInitialized()) {
                Context context = cordova.getActivity().getBaseContext();
                String pushNotificationAlias = RemoteNotificationService.getPersistedUniqueId( context );

                sLogger.debug("handleGetRecipient() told the appsite that the push notification id for this device is " + pushNotificationAlias);

                callbackContext.success(pushNotificationAlias);
            } else {
                sLogger.debug("handleGetRecipient(): Generate new id for the device, as PushNotificationManager couldn't provide one.");
                callbackContext.error("PushNotificationManager couldn't provide an unique id.");
            }
        } catch(Exception e) {
            throw new PluginException(String.format("%s: %s", e.getClass().getSimpleName(), e.getMessage()));
        }
    }
	
	/**
	 * Masks out the size bits of screenLayout and compares them with one size constant; the mask
	 * ignores other bits, such as the long or notlong flag.
	 */
	private static boolean sIsScreenSize(int screenLayout, int screenSize) {
		return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == screenSize;
	}
	
	private void handleGetScreenSize(CallbackContext callbackContext) throws PluginException {
		try {
			int screen_layout = cordova.getActivity().getResources().getConfiguration().screenLayout;
 
			// Sizes are checked from largest to smallest. A value that matches none of the four,
			// such as SCREENLAYOUT_SIZE_UNDEFINED, leaves "unknown".
			String size = "unknown";
			if (sIsScreenSize(screen_layout, Configuration.SCREENLAYOUT_SIZE_XLARGE))
				size = "xlarge";
			else if (sIsScreenSize(screen_layout, Configuration.SCREENLAYOUT_SIZE_LARGE))
				size = "large";
			else if (sIsScreenSize(screen_layout, Configuration.SCREENLAYOUT_SIZE_NORMAL))
				size = "normal";
			else if (sIsScreenSize(screen_layout, Configuration.SCREENLAYOUT_SIZE_SMALL))
				size = "small";
			
			callbackContext.success(size);
		} catch(Exception e) {
			throw new PluginException(String.format("%s: %s", e.getClass().getSimpleName(), e.getMessage()));
		}
	}

	/**
	 * Casts the activity to MainActivity. Under any other activity the cast throws
	 * ClassCastException, which reaches the base class's generic exception handler.
	 */
	private void handleOpenUrlExternal(JSONArray args, CallbackContext callbackContext) throws PluginException {
		if (args.length() != 1)
			throw new PluginException("action requires 1 argument");
		
		try {
			final MainActivity activity = (MainActivity)cordova.getActivity();
			final String url = args.getString(0);
			
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// open the URL in an internal Web browser
				Task.call(() -> {
					WebBrowserFragment fragment = WebBrowserFragment_.builder().url(url).build();
					activity.getNavigationController().pushFragment(fragment);
					return null;
				}, Task.UI_THREAD_EXECUTOR);
			} else {
				// open the URL in an external application
				Intent i = new Intent(Intent.ACTION_VIEW);  
				i.setData(Uri.parse(url));  
				cordova.getActivity().startActivity(i);
			}

			callbackContext.success();
		} catch(JSONException e) {
			throw new PluginException("failed to parse arguments: " + e.getMessage());
		}
	}

    /**
     * Asks the package manager whether any activity resolves an ACTION_VIEW intent for the URL,
     * without starting that activity.
     */
    private void canOpenUrl(JSONArray args, CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1)
            throw new PluginException("action requires 1 argument");

        try {
            final String url = args.getString(0);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            ResolveInfo resolveInfo = cordova.getActivity().getPackageManager().resolveActivity(intent, 0);
            // The answer is the integer 1 or 0 rather than a boolean.
            int resolvedValue = resolveInfo != null ? 1 : 0;

            callbackContext.success(resolvedValue);

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }
	
	/**
	 * Arguments are a plugin service name and a JavaScript method name. An unknown plugin gives an
	 * error, a plugin that is not a Plugin subclass gives success, and for a Plugin subclass
	 * supportsAction decides.
	 */
	private void handleSupportsPluginAction(JSONArray args, CallbackContext callbackContext) throws PluginException {
		if (args.length() != 2)
			throw new PluginException("action requires 2 arguments");
		
		try {
			String plugin_name = args.getString(0);
			String method_name = args.getString(1);
			
			final CordovaPlugin cordova_plugin = webView.getPluginManager().getPlugin(plugin_name);
			if (cordova_plugin == null) {
				// ok: no plugin -> no (possible) support at all
				callbackContext.error(String.format(sMethodNotSupportedErrorFormat, plugin_name, method_name));
			} else {
				// the supplied plugin was found, see if it supports a method
				final Plugin<?> plugin = ClassUtils.castOrNull(Plugin.class, cordova_plugin);
				if (plugin == null) {
					// the plugin exists but is not an NPO plugin ... we can't determine what it actually supports, so just go for it and say yes
					sLogger.warn("plugin {} found, but this is not an NPO plugin - assuming that all functionality is present", plugin_name);
					callbackContext.success();
				} else {
					// supportsAction applies the same CamelCase conversion as normal calls, so
					// checking "getVersionName" against Application resolves GET_VERSION_NAME and
					// succeeds.
					if (!plugin.supportsAction(method_name))
						callbackContext.error(String.format(sMethodNotSupportedErrorFormat, plugin_name, method_name));
					else
						callbackContext.success();
				}
			}
		} catch(JSONException e) {
			throw new PluginException("failed to parse arguments: " + e.getMessage());
		}
	}
	
}

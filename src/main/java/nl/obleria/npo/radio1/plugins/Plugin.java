/*
 * Base class for the app's Cordova plugins; it turns JavaScript action strings into constants of
 * an enum that each subclass supplies. The public execute converts the string and rejects unknown
 * names with a warning, plus a toast in developer mode. Otherwise it calls the subclass's typed
 * execute. Any exception thrown there is turned into the callback's error, so a subclass can
 * reject a bad call simply by throwing.
 */
package nl.obleria.npo.radio1.plugins;

import android.widget.Toast;

import nl.obleria.npo.radio1.data.configuration.Preferences_;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Plugin<T extends Enum<T>>
	extends CordovaPlugin {

	private static final Logger sLogger = LoggerFactory.getLogger(Plugin.class);
	
	private final Class<T> mClass;
	
	public Plugin(Class<T> classObject) {
		mClass = classObject;
	}
	
	/**
	 * Puts an underscore before each uppercase letter and uppercases every other character, so
	 * "isParticipating" becomes "IS_PARTICIPATING". A leading capital such as "Foo" gives "_FOO",
	 * which matches no constant. Every exception is swallowed, including one from a null action or
	 * an unmatched name, so the method returns null instead of throwing.
	 */
	private T actionStringToEnum(String action) {
		T enum_value = null;
		
		try {
			// create a string buffer to convert CamelCase to UPPER_CASE and do that
			// without hassle of worrying about other separators
			StringBuilder upper_case_action = new StringBuilder();
			for (int i = 0; i < action.length(); ++i) {
				char ch = action.charAt(i);
				if (ch >= 'A' && ch <= 'Z')
					upper_case_action.append('_');
				else
					ch = Character.toUpperCase(ch);
				
				upper_case_action.append(ch);
			}
			
			enum_value = Enum.valueOf(mClass, upper_case_action.toString());
		} catch(Exception e) {}
		
		return enum_value;
	}
	
	public boolean supportsAction(String action) {
		T enum_value = actionStringToEnum(action);
		return enum_value != null;
	}
	
	/**
	 * Forwards the message's toString and the argument to cordova.onMessage, and returns true when
	 * that call returns non-null.
	 */
	protected boolean sendMessage(Enum<?> message, Object argument) {
		return cordova.onMessage(message.toString(), argument) != null;
	}
	
	@Override
	public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
		T enum_value = actionStringToEnum(action);
		if (enum_value == null) {
			// the action is unknown
			String error_message = String.format("invalid JavaScript action '%s.%s'", getClass().getSimpleName(), action);
			// Developer mode is read from preferences each time an unknown action arrives, and
			// only then.
			Preferences_ preferences = new Preferences_(cordova.getActivity());
			if (preferences.isDeveloper().get())
				Toast.makeText(cordova.getActivity(), error_message, Toast.LENGTH_LONG).show();
			sLogger.warn(error_message);
			return false;
		}

		sLogger.debug("executing {}.{}", getClass().getSimpleName(), enum_value);

		try {
			execute(enum_value, args, callbackContext);
		} catch (PluginException e) {
			sendPluginResultError(callbackContext, action, e);
			return false;
		} catch(Exception e) {
			sendPluginResultError(callbackContext, action, e);
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * The error text is "<SimpleClassName>.<action> failed: <message>", for example
	 * "Action.participate failed: action requires 1 argument". When the message is null, the text
	 * ends in "failed without error" instead.
	 */
	protected void sendPluginResultError(CallbackContext callbackContext, String action, Throwable caught) {
		sLogger.warn("{}: {}", caught.getClass().getSimpleName(), caught.getMessage());
		if (caught.getMessage() != null)
			callbackContext.error(String.format("%s.%s failed: %s", getClass().getSimpleName(), action, caught.getMessage()));
		else
			callbackContext.error(String.format("%s.%s failed without error", getClass().getSimpleName(), action));
	}

	protected abstract void execute(T action, JSONArray args, CallbackContext callbackContext) throws PluginException;

}

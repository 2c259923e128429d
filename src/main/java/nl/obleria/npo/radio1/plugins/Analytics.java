/*
 * Sends comScore view events requested from JavaScript, using the comScore configuration of the
 * currently selected channel. Each call carries an event name and a JSON object of labels. The
 * labels are turned into a string map and sent with a fixed "ns_nc" label added. Argument errors
 * reach the caller as a PluginException. Failures while looking up the configuration or sending
 * the event are only logged, so the callback still reports success.
 */
package nl.obleria.npo.radio1.plugins;

import android.content.Context;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.obrorex.comscore.event.ComScoreEventType;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.ChannelService_;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Analytics
	extends Plugin<Analytics.EAction> {
	
	public enum EAction {
        /**
         * NOTIFY still passes the base class's name check, but execute has no case for it, so no
         * handler is called.
         */
        @Deprecated NOTIFY,
		COMSCORE
	}
	
	private static final Logger sLogger = LoggerFactory.getLogger(Analytics.class);
	
	private static Context mContext;
	
	public Analytics() {
		super(EAction.class);
	}
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	@Override
	protected void execute(EAction action, JSONArray args, CallbackContext callbackContext) throws PluginException {
		switch(action) {
		case COMSCORE:
			handleComScoreAction(args, callbackContext);
			break;
		}
	}
	
	/**
	 * Expects [eventName, labelsObject]. Each argument is read in its own try block, so the error
	 * message names the argument that had the wrong type.
	 */
	private void handleComScoreAction(JSONArray args, CallbackContext callbackContext) throws PluginException {
		if (args.length() != 2)
			throw new PluginException("comscore action requires 2 arguments");
		
		String event;
		try {
			event = args.getString(0);
		} catch (JSONException e) {
			throw new PluginException("first parameter is not a string");
		}

		JSONObject labels_json;
		try {
			labels_json = args.getJSONObject(1);
		} catch (JSONException e) {
			throw new PluginException("second parameter is not a dictionary");
		}
		Map<String, String> labels = getLabels(labels_json);
		
		handleComScoreAction(event, labels);
		callbackContext.success();
	}
	
	/**
	 * Copies every key of the labels object into a HashMap sized to the object's key count,
	 * reading each value with optString.
	 */
	private Map<String, String> getLabels(JSONObject labelsJson) {
		Iterator<?> keys = labelsJson.keys();
		Map<String, String> labels_map = new HashMap<String, String>(labelsJson.length());
		while (keys.hasNext()) {
			String key = (String)keys.next();
			String value = labelsJson.optString(key);
			if (value != null)
				labels_map.put(key, value);
			else
				sLogger.warn("ignored key '{}' because it was not a String", key);
		}
		return labels_map;
	}
	
	/**
	 * Sends nothing when the channel yields a null comScore id. Any exception is caught here and
	 * only printed and logged, including the PluginException from getComScoreConfigurationId, so
	 * the caller goes on to report success.
	 */
	private void handleComScoreAction(String eventName, Map<String, String> labels) throws PluginException {
		ComScoreService service = null;
		try {
			service = ComScoreService_.getInstance_(cordova.getActivity());
			Integer config_id = getComScoreConfigurationId();
			if (config_id != null) {
				service.event(config_id, ComScoreEventType.VIEW)
					.setName(eventName)
					.addLabels(labels)
					.addLabel("ns_nc", "1")
					.send();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sLogger.debug("service: " + service);
		}
	}
	
	/**
	 * Reads the selected channel's id, then the comScore id stored for that channel. A
	 * SQLException is rethrown as a PluginException, and a null result makes the caller skip the
	 * event.
	 */
	private Integer getComScoreConfigurationId() throws PluginException {
		final ChannelService channel_service = ChannelService_.getInstance_(cordova.getActivity());
		int channel_id = channel_service.getSelectedChannelId();
		
		try {
			return channel_service.getComscoreId(channel_id);
		} catch (SQLException e) {
			throw new PluginException("failed to resolve comScore configuration for channel");
		}
	}

}

/*
 * Holds an event name and an optional value map for AppsFlyer tracking. The newEvent factories
 * keep the name as given, while the formatEvent factories first fill a "%s" in the name with the
 * selected channel's comScore name.
 */
package nl.obleria.npo.radio1.services.analytics;

import android.content.Context;

import java.util.Map;

import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService_;

public class AppsFlyerEvent {

    public String name;
    public Map<String, Object> values;

    private AppsFlyerEvent(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    /**
     * The value map stays null, so the tracker receives only the name.
     */
    public static AppsFlyerEvent newEvent(String eventName) {
        return new AppsFlyerEvent(eventName, null);
    }

    public static AppsFlyerEvent newEvent(String eventName, Map<String, Object> values) {
        return new AppsFlyerEvent(eventName, values);
    }

    /**
     * The selected channel is read again on each call. For example, "%s.mobiel.app.start" with
     * comScore name "c" becomes "c.mobiel.app.start"; a name without a specifier passes through
     * unchanged, because extra format arguments are ignored.
     */
    public static AppsFlyerEvent formatEvent(Context context, String eventName) {
        Channel channel = ChannelService_.getInstance_(context).getSelectedChannel();
        return AppsFlyerEvent.newEvent(String.format(eventName, channel.getComScoreName(context)));
    }

    public static AppsFlyerEvent formatEvent(Context context, String eventName, Map<String, Object> values) {
        Channel channel = ChannelService_.getInstance_(context).getSelectedChannel();
        return AppsFlyerEvent.newEvent(String.format(eventName, channel.getComScoreName(context)), values);
    }
}

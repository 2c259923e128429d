/*
 * Resolves named variables for comScore scripting from channel data. CHANNEL_NAME gives the
 * default channel's comScore name, and PARENT_CHANNEL_NAME gives the comScore name of the selected
 * channel's Radiobox parent. A missing channel or parent id yields the CHANNEL_NOT_FOUND marker.
 */
package nl.obleria.npo.radio1.services.analytics;

import android.content.Context;

import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.ChannelService_;

public class VariableProvider implements nl.obrorex.comscore.scripting.VariableProvider {
    public static final String CHANNEL_NAME = "channel_name";
    public static final String PARENT_CHANNEL_NAME = "parent_channel_name";
    /**
     * Returned in place of null for the two known keys whenever a channel or parent id is missing.
     */
    public static final String CHANNEL_NOT_FOUND = "__channel_not_found__";
    private final Context mContext;
    private final ChannelService mChannelService;

    public VariableProvider(Context context) {
        mContext = context;
        mChannelService = ChannelService_.getInstance_(mContext);
    }

    @Override
    public String getVariable(String key) {
        // Stays null for any key other than the two constants.
        String value = null;

        if (CHANNEL_NAME.equals(key)) {
            Channel channel = mChannelService.getDefaultChannel();

            if (channel != null) {
                value = channel.getComScoreName(mContext);
            } else {
                value = CHANNEL_NOT_FOUND;
            }
        } else if (PARENT_CHANNEL_NAME.equals(key)) {
            Channel selected_channel = mChannelService.getSelectedChannel();

            // Goes up only one level: the direct parent is looked up through
            // getChannelForRadioboxId, and ancestors above it are never consulted.
            if (selected_channel == null || selected_channel.getRadioboxParentId() == null) {
                value = CHANNEL_NOT_FOUND;
            } else {
                Channel channel = mChannelService.getChannelForRadioboxId(selected_channel.getRadioboxParentId());

                if (channel == null) {
                    value = CHANNEL_NOT_FOUND;
                } else {
                    value = channel.getComScoreName(mContext);
                }
            }
        }

        return value;
    }
}

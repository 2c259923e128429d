package app.prefs;

import java.util.List;

import nl.obleria.npo.domain.model.Channel;

import app.state.ConnectivityStateFlow;

/**
 * Holds the selected channel and the channel list. findChannel looks a channel up by a String.
 */
public interface ChannelStore {
    public abstract Channel currentChannel();

    public abstract ConnectivityStateFlow channelFlow();

    public abstract ConnectivityStateFlow channelsFlow();

    public abstract List channels();

    public abstract Channel findChannel(String channel);

    public abstract String channelId();

    public abstract boolean isChannelLoaded();

    public abstract void setChannel(Channel channel);
}

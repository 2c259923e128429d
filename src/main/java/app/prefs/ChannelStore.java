/*
 * Holds the current Channel and the list of channels, each readable directly or through a
 * MutableStateFlow. findChannel looks up by a String, and channelId returns a String.
 * isChannelLoaded reports a boolean, and setChannel takes a Channel.
 */
package app.prefs;

import java.util.List;

import nl.obleria.npo.domain.model.Channel;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface ChannelStore {
    public abstract Channel currentChannel();

    public abstract MutableStateFlow<Channel> channelFlow();

    public abstract MutableStateFlow<List<Channel>> channelsFlow();

    public abstract List<Channel> channels();

    public abstract Channel findChannel(String channel);

    public abstract String channelId();

    public abstract boolean isChannelLoaded();

    public abstract void setChannel(Channel channel);
}

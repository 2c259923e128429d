package player;

import channels.ChannelSlug;

import nl.obleria.npo.presentation.player.PlayerControlFragment;

public abstract class PlayerControlFieldInjector {

    /**
     * Only assigns getCurrentChannelSlug; a null slug is stored without any check.
     */
    public static final void injectGetCurrentChannelSlug(PlayerControlFragment instance,
                                                         ChannelSlug getCurrentChannelSlug) {
        instance.getCurrentChannelSlug = getCurrentChannelSlug;
    }
}

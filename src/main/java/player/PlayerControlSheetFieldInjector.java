/*
 * Static setter that writes a ChannelSlug into a PlayerControlSheetFragment's currentChannelSlug,
 * so that field must stay accessible from this package.
 */
package player;

import channels.ChannelSlug;

import nl.obleria.npo.presentation.player.PlayerControlSheetFragment;

public abstract class PlayerControlSheetFieldInjector {

    public static final void injectCurrentChannelSlug(PlayerControlSheetFragment instance,
                                                      ChannelSlug currentChannelSlug) {
        instance.currentChannelSlug = currentChannelSlug;
    }
}

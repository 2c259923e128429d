package player;

import channels.ChannelSlug;

import nl.obleria.npo.presentation.player.PlayerControlFragment;

public abstract class PlayerControlFieldInjector {

    /**
     * Only assigns getCurrentChannelSlug; a null slug is stored without any check.
     */
    public static final void injectFragmentCallback(PlayerControlFragment $this$injectFragmentCallback,
                                                    ChannelSlug _fragmentCallback) {
        $this$injectFragmentCallback.getCurrentChannelSlug = _fragmentCallback;
    }
}

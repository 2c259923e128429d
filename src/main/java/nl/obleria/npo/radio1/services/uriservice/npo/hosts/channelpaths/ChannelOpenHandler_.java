/*
 * Provides a factory that builds a new ChannelOpenHandler on each call and stores the given
 * context. Its init step sets nothing, so rebind only swaps the stored context.
 */
package nl.obleria.npo.radio1.services.uriservice.npo.hosts.channelpaths;

import android.content.Context;

public final class ChannelOpenHandler_ extends ChannelOpenHandler {

    private Context context_;

    private ChannelOpenHandler_(Context context) {
        context_ = context;
        init_();
    }

    public static ChannelOpenHandler_ getInstance_(Context context) {
        return new ChannelOpenHandler_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

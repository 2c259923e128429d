/*
 * Wires a CordovaService: each getInstance_ call builds a new object. init_ fills the
 * configuration and channel services from their factories. It sets the activity field only when
 * the given context is a CordovaActivity; otherwise it logs a warning and the field stays null.
 */
package nl.obleria.npo.radio1.services.cordova;

import nl.obleria.npo.radio1.services.data.ChannelService_;

public final class CordovaService_
    extends CordovaService
{
    private android.content.Context context_;

    private CordovaService_(android.content.Context context) {
        context_ = context;
        init_();
    }

    public static CordovaService_ getInstance_(android.content.Context context) {
        return new CordovaService_(context);
    }

    private void init_() {
        mConfigurationService = nl.obleria.npo.radio1.data.configuration.ConfigurationService_.getInstance_(context_);
        mChannelService = ChannelService_.getInstance_(context_);
        if (context_ instanceof org.apache.cordova.CordovaActivity) {
            mContext = ((org.apache.cordova.CordovaActivity) context_);
        } else {
            android.util.Log.w("CordovaService_", ("Due to Context class "+ context_.getClass().getSimpleName())+ ", the @RootContext CordovaActivity won't be populated");
        }
    }

    /**
     * Re-runs the whole wiring with the new context, replacing both services and the activity
     * field.
     */
    public void rebind(android.content.Context context) {
        context_ = context;
        init_();
    }

}

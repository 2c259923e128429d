/*
 * Builds a NetworkConnectivityService whose injected fields are filled from a Context, creating a
 * new instance on each getInstance_ call.
 */
package nl.obleria.npo.radio1.services.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import nl.obleria.npo.radio1.data.configuration.Preferences_;

public final class NetworkConnectivityService_ extends NetworkConnectivityService {

    private Context context_;

    private NetworkConnectivityService_(Context context) {
        context_ = context;
        init_();
    }

    public static NetworkConnectivityService_ getInstance_(Context context) {
        return new NetworkConnectivityService_(context);
    }

    /**
     * Sets every field the base class reads. "wifi" and "connectivity" are the system service
     * names for the WiFi and connectivity managers, and rebind reruns this step to point all four
     * fields at a new context.
     */
    private void init_() {
        mPreferences = new Preferences_(context_);
        mWifiManager = (WifiManager) context_.getSystemService("wifi");
        mConnectivityManager = (ConnectivityManager) context_.getSystemService("connectivity");
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

/*
 * Answers connectivity questions from the Android ConnectivityManager and turns a missing
 * connection into a NetworkException. isConnected checks the active network of any type, while
 * isConnectedToValidNetwork accepts only WiFi. verifyConnectivity and its task form use the
 * any-type check. The fields are filled by NetworkConnectivityService_ before use.
 */
package nl.obleria.npo.radio1.services.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import bolts.Task;

import java.util.concurrent.Callable;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.Preferences_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class NetworkConnectivityService {

	@RootContext protected Context mContext;	
	@Pref protected Preferences_ mPreferences;
	@SystemService protected WifiManager mWifiManager;
	@SystemService protected ConnectivityManager mConnectivityManager;
		
	public boolean isConnected() {
		NetworkInfo network_info = mConnectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as not
		// connected.
		return network_info != null && network_info.isConnected();
	}
	
	public boolean isWifiConnected() {
		return isConnected(ConnectivityManager.TYPE_WIFI);
	}
	
	/**
	 * Connected to a valid network, which currently means connected to WiFi.
	 */
	public boolean isConnectedToValidNetwork() {
		return isWifiConnected();
	}
	
	/**
	 * Given a certain networkType, is that network type connected?
	 */
	private boolean isConnected(int networkType) {
        // A network type the device does not report gives null, and therefore false.
        NetworkInfo wifi_network_info = mConnectivityManager.getNetworkInfo(networkType);
        return wifi_network_info != null && wifi_network_info.isConnected();
	}
	
	public void verifyConnectivity() throws Exception {
		if(!isConnected()) {
			throw new NetworkException(mContext.getString(R.string.error_no_connection)); 
		}
	}
	
	public Task<Void> verifyConnectivityAsync() {
		// Any exception from verifyConnectivity, including NetworkException, comes back as a
		// faulted task instead of being thrown.
		return Task.call(new Callable<Void>() {

			@Override
			public Void call() throws Exception {
				verifyConnectivity();
				return null;
			}
		});
	}
}

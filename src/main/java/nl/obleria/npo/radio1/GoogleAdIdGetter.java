/*
 * Fetches the advertising id through Google Play services on an AsyncTask, hashes it with MD5,
 * keeps the first 16 hex characters and caches them in the default shared preferences under
 * Application.GOOGLE_AD_ID_KEY. getGoogleAdID returns the cached value; when the cache is empty it
 * starts a fetch and returns the empty string right away, so only later calls see the id. Failures
 * from Play services or I/O are passed to the optional listener.
 */
package nl.obleria.npo.radio1;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleAdIdGetter {

  private static final Logger sLogger = LoggerFactory.getLogger(GoogleAdIdGetter.class);

  public AdvertisingIdClient.Info googleAdInfo;
  private SharedPreferences mSharedPreferences;
  public Context mContext;
  private DeviceIdListener mListener;

  /**
   * The listener is optional; with the second constructor it stays null and failures are not
   * reported.
   */
  public GoogleAdIdGetter(Context context, DeviceIdListener listener) {
    this.mContext = context;
    mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    this.mListener = listener;
  }

  public GoogleAdIdGetter(Context context) {
    this.mContext = context;
    mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Does not wait for the fetch: the first call returns "", and every call made while the cache is
   * still empty starts another background task.
   */
  public String getGoogleAdID() throws GooglePlayServicesNotAvailableException {
    String mGoogleAdID = mSharedPreferences.getString(Application.GOOGLE_AD_ID_KEY, "");
    if (mGoogleAdID.equals("")) {
      updateIdentifier();
    }

    return mGoogleAdID;
  }

  public void updateIdentifier() {
    GetGoogleAdIdAsync getGoogleAdIdAsync = new GetGoogleAdIdAsync(mListener);
    getGoogleAdIdAsync.execute();
  }

  /**
   * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or "" if
   * MD5 is unavailable. Each byte is masked to 0..255 and zero-padded, e.g. 0x0A gives "a", then
   * "0a", so 16 digest bytes give 32 characters.
   */
  public String md5(String s) {
    String digest = "";

    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(s.getBytes());
      byte[] messageDigest = md.digest();

      StringBuilder hexString = new StringBuilder();
      for (byte aMessageDigest : messageDigest) {
        String h = Integer.toHexString(0xFF & aMessageDigest);
        while (h.length() < 2)
          h = "0" + h;
        hexString.append(h);
      }
      digest = hexString.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return digest;
  }


  private class GetGoogleAdIdAsync extends AsyncTask<Void, Void, String> {

    private String googleAdId = "";
    private DeviceIdListener listener;

    GetGoogleAdIdAsync(DeviceIdListener listener) {
      this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {

      try {
        googleAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);

        googleAdId = googleAdInfo.getId();
        googleAdId = md5(googleAdId);
        // Keeps 16 of the 32 hex characters, which is the first 8 digest bytes.
        googleAdId = googleAdId.substring(0, 16);

        if (!TextUtils.isEmpty(googleAdId)) {
          // save google_ad_id in our shared_pref object
          SharedPreferences.Editor editor = mSharedPreferences.edit();
          editor.putString(Application.GOOGLE_AD_ID_KEY, googleAdId);
          editor.apply();
        }

      } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
        // On failure googleAdId stays "", so nothing is cached and the next getGoogleAdID call
        // tries again.
        if (listener != null) {
          listener.onDeviceIdNotAvailable(e);
        }
      }

      sLogger.debug("GOOGLE_ADVERTISING_ID {}", "GoogleAdId: " + googleAdId);

      // updateIdentifier ignores this result; callers see the id only through the shared
      // preferences.
      return googleAdId;
    }
  }
}

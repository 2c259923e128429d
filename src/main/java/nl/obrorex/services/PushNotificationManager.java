/*
 * Holds process-wide push settings and registration state, reached through the lazily created
 * shared() instance. initialize must run first: it stores context, credentials and sender id,
 * opens the private preferences behind alias, receiving flag, device id and tags, loads saved
 * tags, and registers with GCM on a background thread when Play services report success. Setters
 * persist at once with commit. Once a device id exists, updateRegistration sends id, alias,
 * receiving flag and tags to the WebService.
 */
package nl.obrorex.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.obrorex.services.annotations.Nullable;
import nl.obrorex.services.rest.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushNotificationManager {

    private static final Logger sLogger = LoggerFactory.getLogger(PushNotificationManager.class);
    private static final String sSharedPreferencesName = "PushNotificationManager";
    private static PushNotificationManager  sPushClient;

    private String                          mSenderId;
    private Context                         mContext;
    private GoogleCloudMessaging            mGcm;
    private SharedPreferences               mPreferences;
    private boolean                         mIsInitialized = false;
    /**
     * Volatile because setTags and loadTags replace the whole list; copy-on-write lets saveTags
     * iterate a snapshot while other threads add or remove tags.
     */
    private volatile Collection<String>     mTags = new CopyOnWriteArrayList<String>();
    private final WebService                mWebService = new WebService();
    private WebService.ServiceCredentials   mWebServiceCredentials = new WebService.ServiceCredentials("", "");

    /**
     * Creates the instance on first call; preference-backed methods work only after initialize,
     * since mPreferences is null until then.
     */
    public static PushNotificationManager shared() {
        if (sPushClient == null)
            sPushClient = new PushNotificationManager();

        return sPushClient;
    }

    /**
     * A null serverUrl keeps the WebService's own URL. When Play services are unavailable the
     * error is logged and no device id is obtained.
     */
    public void initialize(Context context, String googleProjectNumber, String apiKey, String apiSecret, @Nullable URL serverUrl) {
        if (serverUrl != null)
            mWebService.setServerUrl(serverUrl);

        mContext = context;
        mWebServiceCredentials = new WebService.ServiceCredentials(apiKey, apiSecret);
        mPreferences = mContext.getSharedPreferences(sSharedPreferencesName, Context.MODE_PRIVATE);
        mSenderId = googleProjectNumber;
        mIsInitialized = true;

        loadTags();

        if (isAvailable(context))
            registerGcm();
        else
            sLogger.error("push notifications are not available: {}", getAvailabilityError(context));
    }

    public void initialize(Context context, String senderId, String apiKey, String apiSecret) {
        initialize(context, senderId, apiKey, apiSecret, null);
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isAvailable(Context context) {
        int result_code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        return result_code == ConnectionResult.SUCCESS;
    }

    /**
     * Returns null when Play services report success, otherwise the library's description of the
     * result code.
     */
    public String getAvailabilityError(Context context) {
        int error_code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        String  error_string = null;

        if (error_code != ConnectionResult.SUCCESS)
            error_string = GooglePlayServicesUtil.getErrorString(error_code);

        return error_string;
    }

    public String getDeviceAlias() {
        return mPreferences.getString("device_alias", null);
    }

    public void setDeviceAlias(String alias) {
        mPreferences.edit().putString("device_alias", alias).commit();
    }

    /**
     * Defaults to true until setReceivingEnabled stores a value; GcmService checks it before
     * handling each message.
     */
    public boolean isReceivingEnabled() {
        return mPreferences.getBoolean("receiving", true);
    }

    public void setReceivingEnabled(boolean enabled) {
        mPreferences.edit().putBoolean("receiving", enabled).commit();
    }

    public String  getDeviceId() {
        return mPreferences.getString("device_id", null);
    }

    private void setDeviceId(String deviceId) {
        mPreferences.edit().putString("device_id", deviceId).commit();
    }

    public String getSenderId() {
        return mSenderId;
    }

    /**
     * A duplicate is printed and not saved again. Changes persist only locally; the server sees
     * them on the next updateRegistration.
     */
    public void addTag(String tag) throws IllegalArgumentException {
        if ( !mWebService.isValidTag(tag))
            throw new IllegalArgumentException("invalid tag");

        if ( !mTags.contains(tag)) {
            mTags.add(tag);
            saveTags();
        }
        else
            System.out.println(String.format("PushNotificationManager:addTag ignored existing tag \"%s\"", tag));
    }

    /**
     * Every tag is validated before anything changes, so one invalid tag leaves the current list
     * untouched.
     */
    public void setTags(String... tags) {
        for (String tag: tags) {
            if ( !mWebService.isValidTag(tag))
                throw new IllegalArgumentException("invalid tag: " + tag);
        }

        mTags = new CopyOnWriteArrayList<String>(Arrays.asList(tags));
        saveTags();
    }

    /**
     * Unlike addTag and setTags this does no validation, and it saves the tags even when the tag
     * was already in the requested state.
     */
    public void setTag(String tag, boolean enable) {
        boolean isTag = hasTag(tag);

        if (isTag && !enable)
            mTags.remove(tag);
        else if (!isTag && enable)
            mTags.add(tag);

        saveTags();
    }

    public void removeTag(String tag) {
        boolean     wasRemoved = mTags.remove(tag);

        if ( !wasRemoved)
            System.out.println(String.format("PushNotificationManager:addTag did not find tag \"%s\"", tag));
        else
            saveTags();
    }

    public boolean hasTag(String tag) {
        return mTags.contains(tag);
    }

    /**
     * The blocking register call and the server update run in doInBackground; only the log message
     * reaches the UI thread in onPostExecute. On IOException no device id is stored and the server
     * is not contacted.
     */
    private void registerGcm() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String  msg;

                try {
                    if (mGcm == null)
                        mGcm = GoogleCloudMessaging.getInstance(mContext);

                    String deviceId = mGcm.register(mSenderId);

                    msg = "device registered, registration ID: " + deviceId;

                    // Store the registration ID and send it to the server.
                    setDeviceId(deviceId);
                    updateRegistration();
                }
                catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }

                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                sLogger.debug(msg);
            }
        }.execute(null, null, null);
    }

    /**
     * Tags are joined with ';', so ["news", "sport"] is stored as "news;sport" and an empty list
     * as an empty string.
     */
    private void saveTags() {
        StringBuilder   builder = new StringBuilder();

        for (String tag: mTags) {
            if (builder.length() > 0)
                builder.append(';');

            builder.append(tag);
        }

        String  tagsString = builder.toString();

        mPreferences.edit().putString("tags", tagsString).commit();
    }

    /**
     * Splitting "news;sport" yields both tags and empty pieces are skipped; with nothing stored
     * the current list is kept.
     */
    private void loadTags() {
        String  tagsString = mPreferences.getString("tags", null);

        if (tagsString != null) {
            String[] tagsArray = tagsString.split(";");

            mTags = new CopyOnWriteArrayList<String>();
            for(String t: tagsArray)
                if (t.length() > 0)
                    mTags.add(t);
        }
    }

    public void updateRegistration() {
        // If no or empty device registration ID: do not update server
        String  deviceId = getDeviceId();

        // Nothing is sent until registerGcm has stored a non-empty device id; a null alias is
        // passed through as null.
        if (deviceId != null && deviceId.length() > 0) {
            String  alias = getDeviceAlias();

            if (alias != null)
                sLogger.debug("updating registration: id '{}', alias '{}'", deviceId, alias);
            else
                sLogger.debug("updating registration: id '{}'", deviceId);

            mWebService.updateNotificationRegistration(mWebServiceCredentials, deviceId, alias, isReceivingEnabled(), mTags);
        }
    }
}

/*
 * Wraps an incoming push message's extras in an Intent subclass that gives typed access to the
 * fixed keys "id", "sound" and "message" and to app-defined values stored under keys prefixed with
 * "extra_". The Context constructor also sets a package-specific ".NOTIFICATION" action and a
 * fresh identifier from a counter kept in private shared preferences; GcmService uses that
 * identifier as both the PendingIntent request code and the notification id. CREATOR and the
 * private Parcel constructor let the class be rebuilt from a Parcel.
 */
package nl.obrorex.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationIntent extends Intent {

    public static final String            sNessageIdKey = "id";
    public static final String            sSoundKey = "sound";
    public static final String            sMessageKey = "message";
    public static final String            sExtraPrefix = "extra_";
    public static final String            sIdentifierKey = "identifier";
    /**
     * Intent is Parcelable, so this creator makes unparcelling return a PushNotificationIntent
     * with its typed getters rather than a plain Intent.
     */
    public static final Parcelable.Creator<PushNotificationIntent>  CREATOR
                                            = new Parcelable.Creator<PushNotificationIntent>()
                                                {
                                                    public PushNotificationIntent createFromParcel(Parcel in) {
                                                        return new PushNotificationIntent(in);
                                                    }

                                                    public PushNotificationIntent[] newArray(int size) {
                                                        return new PushNotificationIntent[size];
                                                    }
                                                };

    private static final int              sDefaultIdentifier = 0;

    /**
     * Copies only the extras and sets no action or identifier, so getPushNotificationIdentifier
     * returns 0 unless the source extras already held one.
     */
    public PushNotificationIntent(Intent intent) {
        putExtras(intent.getExtras());
    }

    public PushNotificationIntent(Context context, Intent intent) {
        putExtras(intent.getExtras());
        setAction(getAction(context));
        setPushNotificationIdentifier(createPushNotificationIdentifier(context));
    }

    /**
     * Reads the last issued value (0 if none), adds one and writes it back with a synchronous
     * commit, so the first call returns 1, the next 2, and numbering continues across process
     * restarts.
     */
    private int createPushNotificationIdentifier(Context context) {
        SharedPreferences   prefs = context.getSharedPreferences("PushNotificationIntent", Context.MODE_PRIVATE);
        int identifier = prefs.getInt(sIdentifierKey, sDefaultIdentifier);
        SharedPreferences.Editor    editor = prefs.edit();

        identifier += 1;
        editor.putInt(sIdentifierKey, identifier).commit();

        return identifier;
    }

    /**
     * Because the action is built from the package name, each installed application gets its own
     * action, which createLaunchIntent copies onto the launch intent.
     */
    public static String  getAction(Context context) {
        return context.getPackageName() + ".NOTIFICATION";
    }

    public String getPushNotificationMessageId() {
        return getStringExtra(sNessageIdKey);
    }

    public String getPushNotificationSound() {
        return getStringExtra(sSoundKey);
    }

    public String getPushNotificationMessage() {
        return getStringExtra(sMessageKey);
    }

    public boolean hasPushNotificationExtra(String name) {
        return hasExtra(sExtraPrefix + name);
    }

    /**
     * A null identifier is stored as 0, the same default the getter returns when the key is
     * absent.
     */
    public void setPushNotificationIdentifier(Integer identifier) {
        this.putExtra(sIdentifierKey, identifier != null ? identifier : sDefaultIdentifier);
    }

    public int getPushNotificationIdentifier() {
        return this.getIntExtra(sIdentifierKey, sDefaultIdentifier);
    }

    /**
     * Each typed getter below prepends "extra_" to the name, so "count" reads the key
     * "extra_count"; the default comes back when that key is absent or holds a different type.
     */
    public boolean getPushNotificationBooleanExtra (String name, boolean defaultValue) {
        return getBooleanExtra(sExtraPrefix + name, defaultValue);
    }
    public byte getPushNotificationByteExtra (String name, byte defaultValue) {
        return getByteExtra(sExtraPrefix + name, defaultValue);
    }
    public short getPushNotificationShortExtra (String name, short defaultValue) {
        return getShortExtra(sExtraPrefix + name, defaultValue);
    }
    public char getPushNotificationCharExtra (String name, char defaultValue) {
        return getCharExtra(sExtraPrefix + name, defaultValue);
    }
    public int getPushNotificationIntExtra (String name, int defaultValue) {
        return getIntExtra(sExtraPrefix + name, defaultValue);
    }
    public long getPushNotificationLongExtra (String name, long defaultValue) {
        return getLongExtra(sExtraPrefix + name, defaultValue);
    }
    public float getPushNotificationFloatExtra (String name, float defaultValue) {
        return getFloatExtra(sExtraPrefix + name, defaultValue);
    }
    public double getPushNotificationDoubleExtra (String name, double defaultValue) {
        return getDoubleExtra(sExtraPrefix + name, defaultValue);
    }  
    public String getPushNotificationStringExtra (String name) {
        return getStringExtra(sExtraPrefix + name);
    }  

    /**
     * Because this overrides the inherited method, every caller of getCharSequenceExtra on this
     * class has "extra_" prepended to the name it passes.
     */
    @Override
    public CharSequence getCharSequenceExtra(String name) {
        return super.getCharSequenceExtra(sExtraPrefix + name);
    }

    /**
     * Used by CREATOR; restores the Intent's action, extras and other fields from the parcel.
     */
    private PushNotificationIntent(Parcel in) {
        readFromParcel(in);
    }
}

/*
 * Shows the update dialog when the stored preferences report a newer version code than the
 * installed one, and the device's API level meets that version's minimum.
 */
package nl.obleria.npo.radio1.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import nl.obleria.npo.radio1.data.configuration.Preferences_;

public class UpdateUtils {
    public static void doVersionCheck(Context context, Preferences_ pref) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int currentVersion = pInfo.versionCode;

            int latestVersion = pref.latestVersion().get();
            int latestVersionApiLevel = pref.latestVersionApiLevel().get();

            // A stored -1 is skipped outright. For example, with installed 40, stored 42 and
            // minimum 21 on API 23, the dialog appears.
            if (latestVersion != -1 && latestVersion > currentVersion
                    && latestVersionApiLevel <= Build.VERSION.SDK_INT)
                Dialogs.showUpdateDialog(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens a chooser for sending a feedback email. The body is a fixed text followed by app and
 * device details. doFeedback fills in the recipient, subject and body from string resources, and
 * appends key-value pairs through appendDebugInfo. If the package lookup fails, those details are
 * left out but the email is still offered.
 */
package nl.obleria.npo.radio1.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import nl.obleria.npo.radio1.R;

public class FeedbackUtils {
    /**
     * Each pair is written as ~key:value with spaces turned into underscores; for example, model
     * "A B" becomes ~model:A_B.
     */
    private static void appendDebugInfo(StringBuilder stringBuilder, String key, String value) {
        stringBuilder.append('~').append(key);
        stringBuilder.append(':').append(value.replace(" ", "_"));
    }

    public static void doFeedback(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email_address)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_email_title));

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.feedback_email_body));

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            appendDebugInfo(stringBuilder, "app_name", context.getString(R.string.app_name));
            // Dots in the version name become underscores, so 2.1.0 is written as 2_1_0.
            appendDebugInfo(stringBuilder, "app_version", TextUtils.join("_", pInfo.versionName.split("\\.")));
            appendDebugInfo(stringBuilder, "system_version", Integer.toString(Build.VERSION.SDK_INT));
            appendDebugInfo(stringBuilder, "model", Build.MODEL);
            appendDebugInfo(stringBuilder, "device", Build.DEVICE);
            appendDebugInfo(stringBuilder, "brand", Build.BRAND);
            appendDebugInfo(stringBuilder, "manufacturer", Build.MANUFACTURER);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        emailIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.feedback_email_pick_program)));
    }
}

/*
 * Declares how to show one notification with a title, description and click listener, and how to
 * dismiss it.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import android.view.View;

public interface InAppNotificationController
{
    void showNotification(String title, String description, View.OnClickListener listener);

    void dismissNotification();
}

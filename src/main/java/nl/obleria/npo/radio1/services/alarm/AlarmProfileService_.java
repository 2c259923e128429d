/*
 * Builds the single AlarmProfileService instance on the application context and fills in its
 * dependencies before running its after-injection hook.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.services.data.FileService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmProfileService_
        extends AlarmProfileService
{
    private static AlarmProfileService_ instance_;
    private Context context_;
    private DatabaseHelper databaseHelper_;

    private AlarmProfileService_(Context context) {
        context_ = context;
    }

    public static AlarmProfileService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared during construction and restored afterwards, so
            // construction runs without the caller's notifier active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AlarmProfileService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mLocalFileService = FileService_.getInstance_(context_);
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        try {
            mAlarmProfileDao = databaseHelper_.getDao(AlarmProfile.class);
        } catch (SQLException e) {
            // On failure the DAO stays null and the error is only logged.
            Log.e("AlarmProfileService_", "Could not create DAO mAlarmProfileDao", e);
        }
        // mContext and the DAO must be set before onAfterInject, which queries the DAO and reads a
        // string resource through the context.
        mContext = context_;
        onAfterInject();
    }
}

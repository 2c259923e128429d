/*
 * Lazily created singleton subclass that wires the service's dependencies by hand on the
 * application context. getInstance_ builds the one instance and fills the connectivity, file, DAO
 * and context fields. It then calls onAfterInject last, because the worker thread started there
 * needs those fields already set.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Download;
import nl.obleria.npo.radio1.services.web.NetworkConnectivityService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadService_ extends DownloadService {

    private Context context_;
    private static DownloadService_ instance_;
    private DatabaseHelper databaseHelper_;

    private DownloadService_(Context context) {
        context_ = context;
    }

    /**
     * The first call creates the instance and later calls return it, whatever context they pass.
     * The view-change notifier is cleared while the instance is built and restored afterwards.
     */
    public static DownloadService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DownloadService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mNetworkConnectivityService = NetworkConnectivityService_.getInstance_(context_);
        mFileService = FileService_.getInstance_(context_);
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        // If the DAO cannot be created, the error is logged, mDownloadDao stays null and
        // initialisation carries on.
        try {
            mDownloadDao = databaseHelper_.getDao(Download.class);
        } catch (SQLException e) {
            Log.e("DownloadService_", "Could not create DAO mDownloadDao", e);
        }
        mContext = context_;
        onAfterInject();
    }

}

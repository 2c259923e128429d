/*
 * Provides FileService as one shared instance bound to the application context. The first
 * getInstance_ call builds it and sets mLocalFileDao from the OrmLite DatabaseHelper. Later calls
 * return that same object and ignore the context passed in.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileService_
	extends FileService
{
	/**
	 * Set once by getInstance_ and shared by every caller after that.
	 */
	private static FileService_ instance_;
	private Context context_;
	private DatabaseHelper databaseHelper_;

	private FileService_(Context context) {
		context_ = context;
	}

	public static FileService_ getInstance_(Context context) {
		if (instance_ == null) {
			// Clears the view-change notifier while the instance is built and puts the previous
			// one back afterwards.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// Using the application context means the singleton does not keep the caller's
			// Activity or Service alive.
			instance_ = new FileService_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
		try {
			mLocalFileDao = databaseHelper_.getDao(LocalFile.class);
		} catch (SQLException e) {
			// Only logs the error, so mLocalFileDao stays null.
			Log.e("FileService_", "Could not create DAO mLocalFileDao", e);
		}
	}
}

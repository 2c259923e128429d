/*
 * Provides LocalMediaInfoService as one shared instance bound to the application context. The
 * first getInstance_ call creates it and fills mLocalMediaInfoDao from the DatabaseHelper obtained
 * through OpenHelperManager. Every later call returns that instance.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocalMediaInfoService_
	extends LocalMediaInfoService
{
	/**
	 * Built once and then shared.
	 */
	private static LocalMediaInfoService_ instance_;
	private Context context_;
	private DatabaseHelper databaseHelper_;

	private LocalMediaInfoService_(Context context) {
		context_ = context;
	}

	public static LocalMediaInfoService_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// Keeps the application context rather than the caller's context, so a short-lived
			// component is not held.
			instance_ = new LocalMediaInfoService_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
		try {
			mLocalMediaInfoDao = databaseHelper_.getDao(LocalMediaInfo.class);
		} catch (SQLException e) {
			// A failed DAO lookup is only logged, which leaves mLocalMediaInfoDao null and makes
			// the service's queries fail later.
			Log.e("LocalMediaInfoService_", "Could not create DAO mLocalMediaInfoDao", e);
		}
	}
}

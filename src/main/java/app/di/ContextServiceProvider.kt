package app.di

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object ContextServiceProvider {

    /**
     * Passes the application context straight through and returns whatever AppUpdateManagerFactory builds.
     */
    fun provideService(applicationContext: Context): AppUpdateManager {
        return AppUpdateManagerFactory.create(applicationContext)
    }
}

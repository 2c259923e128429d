/*
 * Keeps a foreground flag in the app-state preferences in step with the observed lifecycle:
 * onStart writes true and onStop writes false under the same key.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions.getAppStatePreferences

class ApplicationLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this lifecycle callback does not block on storage.
        context.getAppStatePreferences().edit()
            .putBoolean(IS_APP_IN_FOREGROUND, true)
            .apply()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        context.getAppStatePreferences().edit()
            .putBoolean(IS_APP_IN_FOREGROUND, false)
            .apply()
    }

    companion object {
        private const val IS_APP_IN_FOREGROUND = "is.app.in.foreground"
    }
}

package appcontext

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context, kept by the player library when it starts, for the code that has no
 * context of its own.
 */
@SuppressLint("StaticFieldLeak")
object AppContext {
    lateinit var applicationContext: Context
        private set

    fun setApplicationContext(context: Context) {
        applicationContext = context.applicationContext
    }
}

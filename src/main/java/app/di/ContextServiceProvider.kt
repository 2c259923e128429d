package app.di

import android.content.Context

object ContextServiceProvider {

    /**
     * Passes the application context straight through and returns whatever ub.c_2.a builds.
     */
    fun provideService(applicationContext: Context): ub.b_2 {
        return ub.c_2.a(applicationContext)
    }
}

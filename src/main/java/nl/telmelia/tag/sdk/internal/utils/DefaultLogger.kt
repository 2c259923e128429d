/*
 * Sends each log call first to the optional host-supplied Logger, then to logcat under the given
 * tag when useLogcat is set. Debug and info go straight to Log, while error and warning go through
 * SentryLogcatAdapter, which also passes them to Sentry.
 */
package nl.telmelia.tag.sdk.internal.utils

import android.annotation.SuppressLint
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import nl.telmelia.tag.sdk.Logger

/**
 * Silences the lint check that asks for Timber instead of direct Log calls.
 */
@SuppressLint("LogNotTimber")
internal class DefaultLogger(private val tag: String, private val useLogcat: Boolean, private val customLogger: Logger? = null) : Logger {
    override fun d(message: String, e: Throwable?) {
        customLogger?.d(message, e)
        if (useLogcat) {
            Log.d(tag, message, e)
        }
    }

    override fun e(message: String, e: Throwable?) {
        customLogger?.e(message, e)
        if (useLogcat) {
            SentryLogcatAdapter.e(tag, message, e)
        }
    }

    override fun i(message: String, e: Throwable?) {
        customLogger?.i(message, e)
        if (useLogcat) {
            Log.i(tag, message, e)
        }
    }

    override fun w(message: String, e: Throwable?) {
        customLogger?.w(message, e)
        if (useLogcat) {
            SentryLogcatAdapter.w(tag, message, e)
        }
    }
}

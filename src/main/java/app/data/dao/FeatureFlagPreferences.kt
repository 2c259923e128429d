package app.data.dao

import android.content.Context

/**
 * Feature flags stored on the device: one private SharedPreferences file, read by flag key.
 */
class FeatureFlagPreferences(context: Context, name: String) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)
}

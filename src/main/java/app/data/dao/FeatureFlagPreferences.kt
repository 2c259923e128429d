package app.data.dao

import android.content.Context

/**
 * A named preference file of feature flags, read by key with the feature's default.
 */
class FeatureFlagPreferences(context: Context, name: String) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)
}

/*
 * Rebuilds the setting detail screen's navigation arguments from a Bundle: fromBundle either
 * returns args that hold the option or throws, so a bundle without it fails when it is read.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.obleria.npo.domain.model.SettingsOption
import java.io.Serializable

/**
 * The setting to choose a value for, passed under "settingsOptionType".
 */
data class SettingDetailArgs(
    val option: SettingsOption
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingDetailArgs {
            // Set before reading so parcelled values are rebuilt with the app's class loader.
            bundle.classLoader = SettingDetailArgs::class.java.classLoader
            val settingsOptionTypeValue: SettingsOption
            if (bundle.containsKey("settingsOptionType")) {
                // The check is on the class, not on the stored value: if SettingsOption is neither
                // Parcelable nor Serializable, every bundle that holds the key ends in the
                // exception below.
                if (Parcelable::class.java.isAssignableFrom(SettingsOption::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingsOption::class.java)
                ) {
                    // The cast is to a non-null type, so a key stored with a null value throws
                    // instead of giving args.
                    settingsOptionTypeValue = bundle.get("settingsOptionType") as SettingsOption
                } else {
                    throw UnsupportedOperationException(SettingsOption::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingsOptionType\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SettingDetailArgs(settingsOptionTypeValue)
        }
    }
}

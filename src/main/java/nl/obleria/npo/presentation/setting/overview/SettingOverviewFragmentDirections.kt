/*
 * Builds the navigation action that leads from the setting overview to the setting detail screen.
 * The companion factory wraps a SettingsOption in a private NavDirections. That action puts the
 * option into its arguments bundle under the key settingsOptionType, and it compares and hashes by
 * that option alone.
 */
package nl.obleria.npo.presentation.setting.overview

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import nl.obleria.npo.domain.model.SettingsOption
import app.resources.ViewIds

abstract class SettingOverviewFragmentDirections {
    companion object {
        fun actionToSetting(
            option: SettingsOption,
        ): NavDirections = ToSettingDetailAction(option)
    }

    private class ToSettingDetailAction(
        private val settingsOptionType: SettingsOption
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_settingOverviewFragment_to_settingDetailFragment

        override val arguments: Bundle
            get() {
                val outResult = Bundle()
                // The check is on the declared type, not on the runtime value, so every option
                // takes the same branch. Parcelable wins when both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(SettingsOption::class.java)) {
                    outResult.putParcelable("settingsOptionType", this.settingsOptionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SettingsOption::class.java)) {
                    outResult.putSerializable("settingsOptionType", this.settingsOptionType as Serializable)
                } else {
                    // This is thrown each time arguments is read, not when the action is built.
                    throw UnsupportedOperationException(SettingsOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return outResult
            }

        /**
         * Two actions that carry equal options are equal, so they also share a hash code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToSettingDetailAction) return false
            return settingsOptionType == other.settingsOptionType
        }

        override fun hashCode(): Int = settingsOptionType.hashCode()

        override fun toString(): String = "ActionSettingOverviewFragmentToSettingDetailFragment(settingsOptionType=$settingsOptionType)"
    }
}

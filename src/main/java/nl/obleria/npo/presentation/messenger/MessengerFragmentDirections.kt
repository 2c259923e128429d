/*
 * Builds the navigation action that opens the profile bottom sheet from the messenger screen. It
 * packs a ProfileBottomSheetFlow into the argument Bundle under the key "flow". Callers get a
 * NavDirections from openProfile and hand it to navigation, which reads actionId and arguments.
 */
package nl.obleria.npo.presentation.messenger

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import nl.obleria.npo.domain.model.ProfileBottomSheetFlow
import java.io.Serializable

abstract class MessengerFragmentDirections {
    private data class ActionMessengerFragmentToProfileBottomSheetDialog(
        val flow: ProfileBottomSheetFlow,
    ) : NavDirections {
        override val actionId = ViewIds.actionMessengerFragmentToProfileBottomSheetDialog
        override val arguments
            get() = Bundle().apply {
                // Parcelable is checked first, then Serializable. If ProfileBottomSheetFlow
                // implements neither, reading arguments throws. The getter builds a fresh Bundle
                // on each access, so this check runs every time arguments is read.
                if (Parcelable::class.java.isAssignableFrom(ProfileBottomSheetFlow::class.java)) {
                    putParcelable("flow", this@ActionMessengerFragmentToProfileBottomSheetDialog.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProfileBottomSheetFlow::class.java)) {
                    putSerializable("flow", this@ActionMessengerFragmentToProfileBottomSheetDialog.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(ProfileBottomSheetFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        fun openProfile(flow: ProfileBottomSheetFlow): NavDirections = ActionMessengerFragmentToProfileBottomSheetDialog(flow)
    }
}

/*
 * Builds the navigation action from the classical playlist overview to its detail screen, with the
 * playlist id as the only argument. Callers get the action from the companion factory, since the
 * outer class cannot be constructed.
 */
package nl.obleria.npo.presentation.classical.playlist.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

class ClassicalPlaylistOverviewFragmentDirections private constructor() {
    companion object {
        fun toPlaylist(id: String?): NavDirections = ActionToClassicalPlaylistDetail(id)
    }

    private class ActionToClassicalPlaylistDetail(private val id: String?) : NavDirections {
        override val actionId: Int = ViewIds.actionClassicalPlaylistOverviewToDetail

        /**
         * A new Bundle is built on every read, and a null id is stored under "id" as a null
         * string.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("id", id)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToClassicalPlaylistDetail) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionClassicalPlayListOverviewFragmentToClassicalPlaylistDetailFragment(id=$id)"
        }
    }
}

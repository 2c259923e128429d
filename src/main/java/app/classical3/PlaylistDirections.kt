package app.classical3

import androidx.navigation.NavDirections
import nl.obleria.npo.presentation.NavGraphDirections

/**
 * Opens a classical playlist from the search results, through the graph's global action; used only
 * through its companion factory.
 */
class PlaylistDirections private constructor() {
    companion object {
        fun toPlaylist(id: String?): NavDirections = NavGraphDirections.classicalPlaylistDetail(id)
    }
}

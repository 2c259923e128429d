/*
 * Builds navigation directions for the download-list action; they carry no arguments, and the
 * companion object makes them available without an instance.
 */
package nl.obleria.npo.presentation.player.download.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class DownloadListProvider {

    companion object Factory {
        fun createStore(): NavDirections = ActionOnlyNavDirections(ViewIds.downloadListAction)
    }
}

// Stand-in for the player vendor's offline download options (not served by any registry): what can
// be downloaded for a source, each part's state, and the action the project asks for it.
package com.bitmovin.player.api.offline.options

enum class OfflineOptionEntryState { NotDownloaded, Downloading, Suspended, Downloaded, Failed, Deleting }

enum class OfflineOptionEntryAction { Download, Delete }

class OfflineOptionEntry internal constructor(val id: String, state: OfflineOptionEntryState) {
    @Volatile
    var state: OfflineOptionEntryState = state
        internal set
    @Volatile
    internal var requested: OfflineOptionEntryAction? = null

    fun setAction(action: OfflineOptionEntryAction?) {
        requested = action
    }
}

class OfflineContentOptions internal constructor(
    val audioOptions: List<OfflineOptionEntry>,
    val videoOptions: List<OfflineOptionEntry>,
    val textOptions: List<OfflineOptionEntry>,
    val thumbnailOption: OfflineOptionEntry?,
)

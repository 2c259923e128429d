package browsing

import androidx.lifecycle.ViewModel
import auth2.AccessTokenProvider

/**
 * The in-app browser's page: its address and title from the opening intent, and the headers its
 * requests carry.
 */
class IDownloadViewModel(val authProvider: AccessTokenProvider) : ViewModel() {
    var url: String? = null
    var title: String? = null
    var headers: Map<String, String>? = null
}

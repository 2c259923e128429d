/*
 * Failed download state that carries a message and an optional offline error code.
 */
package nl.obleria.npo.domain.model

import nl.telmelia.player.library.domain.exception.NPOOfflineErrorCode

data class DownloadError(
    val msg: String,
    val code: NPOOfflineErrorCode? = null
) : PlayerItemDownloadState()

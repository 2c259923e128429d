package bitmovinimpl

import nl.telmelia.player.library.data.bitmovin.player.ui.model.BitmovinUIModel

/** The player UI's script as a URL: a cached file, or the copy bundled in the assets. */
fun BitmovinUIModel.playerUiJs(): String = jsPath.asFileUrl()

/** The player UI's style sheet as a URL: a cached file, or the copy bundled in the assets. */
fun BitmovinUIModel.playerUiCss(): String = cssPath.asFileUrl()

private fun String.asFileUrl(): String = if (startsWith("file://")) this else "file://$this"

package nl.telmelia.player.library.domain.player.ui.model

/**
 * Wrapper class for storing files.
 *
 * @property path Specifies the path on the filesystem
 * @property eTag Specifies the eTag from the server
 */
public data class FileCache(
    public val path: String,
    public val eTag: String? = null,
)

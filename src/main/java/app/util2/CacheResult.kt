/*
 * Pairs a downloaded temporary file with the ETag returned for it.
 */
package app.util2

import java.io.File

data class CacheResult(
    val file: File,
    val eTag: String?
)

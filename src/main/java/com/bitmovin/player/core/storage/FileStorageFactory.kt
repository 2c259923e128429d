/*
 * Creates a FileStorage backed by the given file, nothing more.
 */
package com.bitmovin.player.core.storage

import java.io.File

internal fun createFileStorage(file: File): FileStorage {
    return FileStorage(file)
}

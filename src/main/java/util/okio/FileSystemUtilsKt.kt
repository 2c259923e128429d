package util.okio

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileMetadata
import okio.FileSystem
import okio.Path

/**
 * Create a directory at [dir] and its ancestor directories that do not yet exist.
 *
 * @param mustCreate true to throw an [IOException] if [dir] already exists. If false and [dir]
 *     already exists, this function does nothing.
 *
 * @throws IOException if mustCreate is true and [dir] already exists.
 */
fun FileSystem.createDirectories(dir: Path, mustCreate: Boolean) {
    // Collect the ancestor directories that do not exist yet, outermost first.
    val directories = ArrayDeque<Path>()
    var current: Path? = dir
    // Stops at the first existing ancestor, or after the root, whose parent is null.
    while (current != null && !exists(current)) {
        directories.addFirst(current)
        current = current.parent
    }

    // An empty list means dir itself already exists.
    if (mustCreate && directories.isEmpty()) {
        throw IOException("$dir already exists.")
    }

    // Parents are created before their children. With mustCreate false and dir present, nothing is
    // created.
    for (directory in directories) {
        createDirectory(directory)
    }
}

/** Returns true if this file system has metadata about [path]. */
fun FileSystem.exists(path: Path): Boolean {
    return metadataOrNull(path) != null
}

/** Returns a non-null metadata about [path], or throws a [FileNotFoundException] if this did not exist. */
fun FileSystem.requireMetadata(path: Path): FileMetadata {
    // Turns a missing path into FileNotFoundException instead of returning null.
    return metadataOrNull(path) ?: throw FileNotFoundException("no such file: $path")
}

/*
 * save takes a directory, filename and contents; getFileCache returns a FileCache by filename.
 */
package player.cache;

import java.io.File;

import nl.telmelia.player.library.domain.player.ui.model.FileCache;

public interface FileCacheStore {

    void save(File directory, String filename, String contents);

    FileCache getFileCache(String filename);
}

/*
 * Suspend-style contract for getting a Download, either from a String or by creating an offline
 * file from a source config, which may throw CannotCreateFile; each method returns its result or a
 * suspension marker.
 */
package offline;

import app.download.Download;
import kotlin.coroutines.Continuation;

import nl.telmelia.player.library.domain.exception.NPOOfflineContentException;
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

public interface OfflineContentRepository {

    public Object requestOfflineContent(String str, Continuation<? super Download> continuation);

    public Object createOfflineFile(NPOSourceConfig nPOSourceConfig, Continuation<? super Download> continuation) throws NPOOfflineContentException.CannotCreateFile;

}

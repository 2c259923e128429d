package offline;

import async.SuspendCallback;

import nl.telmelia.player.library.domain.exception.NPOOfflineContentException;
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

/**
 * Both methods take a continuation and return Object rather than a typed result.
 */
public interface OfflineContentRepository {

    public Object requestOfflineContent(String str, SuspendCallback continuation);

    /**
     * The failure is a checked exception, so Java callers must catch or declare it.
     */
    public Object createOfflineFile(NPOSourceConfig nPOSourceConfig, SuspendCallback continuation) throws NPOOfflineContentException.CannotCreateFile;

}

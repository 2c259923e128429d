package offline2

import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import offline.OfflineContentRepository

/**
 * Gateway to interact with a [OfflineContentRepository] for managing the download of content
 */

class OfflineDownloadGateway(private val offlineContentManager: OfflineContentRepository) {

  /**
   * Declared so Java callers know file creation can fail with CannotCreateFile.
   */
  @Throws(NPOOfflineContentException.CannotCreateFile::class)
  suspend fun prepareOfflineContent(sourceConfig: NPOSourceConfig) = offlineContentManager.createOfflineFile(sourceConfig)
}

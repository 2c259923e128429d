package offline2

import offline.OfflineContentRepository

/**
 * Gateway to interact with a [OfflineContentRepository] in order to get the offline status of content
 */
class OfflineStatusGateway(private val offlineContentManager: OfflineContentRepository) {

  /**
   * Suspends; the repository looks up offline content by uuid.
   */
  suspend fun loadOfflineContent(uuid: String) = offlineContentManager.requestOfflineContent(uuid)
}

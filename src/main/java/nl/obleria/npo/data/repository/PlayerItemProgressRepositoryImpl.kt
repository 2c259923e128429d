/*
 * Stores playback progress for each player item through a DAO and exposes the continue-listening
 * list built from it. Saves are launched on a private supervisor scope on the injected dispatcher,
 * so savePlayerItemProgress returns before the write lands, and one failed save does not cancel
 * the others. The progress flow re-maps every DAO emission. It resolves each stored id to a full
 * PlayerItem through the use case that matches its type and keeps resolved items in an in-memory
 * map, so later emissions skip the fetch. The single-item lookups read the DAO directly.
 */
package nl.obleria.npo.data.repository

import broadcast.GetBroadcastByIdUseCase
import domain.broadcast.GetBroadcastItemUseCase
import app.classical.GetClassicalAlbum
import app.classical.GetClassicalRelated
import app.data.dao.PlayerItemProgressDao
import download.PlayerItemProgressEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import timber.log.Timber
import app.mapper.PlayerItemProgressMapper
import nl.obleria.npo.domain.model.ItemWithSavedPosition
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemProgress
import nl.obleria.npo.domain.model.PlayerItemType
import app.podcast.domain.PodcastFetcher
import repository.PlayerItemProgressRepository

class PlayerItemProgressRepositoryImpl(
    private val playerItemProgressDao: PlayerItemProgressDao,
    private val getEpisodeByIdUseCase: PodcastFetcher,
    private val getBroadcastByIdUseCase: GetBroadcastByIdUseCase,
    private val getProgramBroadcastItemByIdUseCase: GetBroadcastItemUseCase,
    private val getClassicalConcertPerformanceByIdUseCase: GetClassicalRelated,
    private val getClassicalPlaylistPerformanceByIdUseCase: GetClassicalAlbum,
    private val dispatcher: CoroutineDispatcher
) : PlayerItemProgressRepository {
    /**
     * SupervisorJob keeps the scope usable after a launched save fails. Nothing here cancels the
     * scope, so it lives as long as the repository.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * The map is keyed by progress id. Only non-null fetch results are stored and nothing is
     * evicted, so an item keeps its first fetched version for the repository's lifetime.
     */
    private val playerItemCache = mutableMapOf<String, PlayerItem?>()

    /**
     * This writes the continue-listening visibility flag for the guid, not the fullyPlayed column.
     */
    override suspend fun setFullyPlayed(guid: String, bool: Boolean) {
        playerItemProgressDao.setVisibleInContinueListening(guid, bool)
    }

    override val progressFlow: Flow<List<ItemWithSavedPosition>?> =
        playerItemProgressDao.observeContinueListening().map { progressList ->
            progressList.mapNotNull { progress ->
                if (progress.progressInSeconds < 20) return@mapNotNull null

                // On a cache hit, the cached item is paired with the progress from the current
                // emission, so positions stay fresh.
                val cached = playerItemCache[progress.id]
                if (cached != null) return@mapNotNull ItemWithSavedPosition(cached, progress.progressInSeconds)

                val playerItem: PlayerItem? =
                    fetchPlayerItem(progress)

                if (playerItem != null) {
                    ItemWithSavedPosition(playerItem, progress.progressInSeconds)
                } else {
                    null
                }
            }.toList()
        }

    /**
     * The fetch is chosen by the stored type. Podcast episodes, program episodes and fragments are
     * looked up by id alone, while classical performances also need the feed id. Only the first
     * result is used. Any other type yields null, which removes the entry from the flow.
     */
    private suspend fun fetchPlayerItem(progress: PlayerItemProgressEntity): PlayerItem? {
        val playerItem = when (progress.type) {
            PlayerItemType.PODCAST_EPISODE -> getEpisodeByIdUseCase.fetchPodcast(progress.id)
                .firstOrNull()
            PlayerItemType.PROGRAM_EPISODE -> getBroadcastByIdUseCase(progress.id).firstOrNull()
            PlayerItemType.PROGRAM_FRAGMENT -> getProgramBroadcastItemByIdUseCase(progress.id).firstOrNull()
            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> getClassicalPlaylistPerformanceByIdUseCase(
                progress.feedId,
                progress.id
            ).firstOrNull()
            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> getClassicalConcertPerformanceByIdUseCase(
                progress.feedId,
                progress.id
            ).firstOrNull()
            else -> null
        }
        
        if (playerItem != null) {
            playerItemCache[progress.id] = playerItem
        }
        return playerItem
    }

    override fun savePlayerItemProgress(
        playerItem: PlayerItem,
        position: Double,
        fullyPlayed: Boolean?
    ) {
        scope.launch {
            // With an explicit fullyPlayed of true or a zero duration, the percentage is 0.
            // Otherwise, for example, position 150 of duration 300 gives 50.
            val progressInPercentage = if (fullyPlayed != true && playerItem.duration > 0) {
                (position / playerItem.duration * 100).roundToInt()
            } else {
                0
            }

            val isFullyPlayed = if (fullyPlayed != null) {
                fullyPlayed
            } else {
                // With no explicit flag, an item counts as played once it reaches the end or 98
                // percent. For example, 295 of 300 is 98.33, which rounds to 98, so it counts as
                // fully played. A zero duration never counts as played.
                playerItem.duration > 0 && (position >= playerItem.duration || progressInPercentage >= 98)
            }

            // If fully played, we save 0 as progress. Otherwise, the actual position.
            val progressToSave = if (isFullyPlayed) 0.0 else position

            // Hide from "Continue Listening" if played for 20 seconds or less
            val isVisibleInContinueListening = position > 20

            // Every field is rewritten on each save, so a visibility set earlier by setFullyPlayed
            // is replaced by the 20-second rule on the next save.
            playerItemProgressDao.insert(
                PlayerItemProgressEntity(
                    id = playerItem.identifier,
                    type = playerItem.itemType,
                    feedId = playerItem.feedIdentifier,
                    progressInSeconds = progressToSave,
                    fullyPlayed = isFullyPlayed,
                    isVisibleInContinueListening = isVisibleInContinueListening
                )
            )
            Timber.d("Saved position for: ${playerItem.title}, position: $progressToSave, fullyPlayed: $isFullyPlayed")
        }
    }

    /**
     * This returns the stored continue-listening visibility for the id, not a position.
     */
    override suspend fun getStoredProgress(playerItemId: String): Boolean {
        return playerItemProgressDao.isVisibleById(playerItemId)
    }

    override suspend fun getProgressForPlayerItem(playerItemId: String): PlayerItemProgress? {
        val entity = playerItemProgressDao.getById(playerItemId)
        // A fresh mapper maps a one-element list. singleOrNull returns null if the mapper yields
        // no entry or more than one.
        return entity?.let { PlayerItemProgressMapper().mapToPlayerItemProgresses(listOf(it)).singleOrNull() }
    }
}

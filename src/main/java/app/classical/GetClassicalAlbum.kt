package app.classical

import app.repository.ClassicalRepository

/** Classical album. */
class GetClassicalAlbum(private val repository: ClassicalRepository) {
    /**
     * The performances of a playlist item; both ids are forwarded unchanged.
     */
    suspend operator fun invoke(feedId: String, id: String) =
        repository.getClassicalPlaylistPerformanceById(feedId, id)
}

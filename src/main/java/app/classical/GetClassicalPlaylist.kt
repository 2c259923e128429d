package app.classical

import app.repository.ClassicalRepository

/** Classical playlist. */
class GetClassicalPlaylist(private val repository: ClassicalRepository) {
    /**
     * A playlist by id; the id is forwarded to the repository unchanged.
     */
    suspend operator fun invoke(id: String) =
        repository.getClassicalPlaylistById(id)
}

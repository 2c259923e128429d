package app.classical

import app.repository.ClassicalRepository

/** Classical playlist. */
class GetClassicalPlaylist(private val repository: ClassicalRepository) {
    /**
     * A null id is forwarded to the repository unchanged.
     */
    suspend operator fun invoke(id: String?) =
        repository.getPlaylist(id)
}

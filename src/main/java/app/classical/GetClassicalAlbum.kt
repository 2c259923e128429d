package app.classical

import app.repository.ClassicalRepository

/** Classical album. */
class GetClassicalAlbum(private val repository: ClassicalRepository) {
    /**
     * Both id and slug may be null and are forwarded unchanged.
     */
    suspend operator fun invoke(id: String?, slug: String?) =
        repository.getAlbum(id, slug)
}

package app.classical

import app.repository.ClassicalRepository

/** Classical related content. */
class GetClassicalRelated(private val repository: ClassicalRepository) {
    /**
     * Both id and type may be null and are forwarded unchanged.
     */
    suspend operator fun invoke(id: String?, type: String?) =
        repository.getRelated(id, type)
}

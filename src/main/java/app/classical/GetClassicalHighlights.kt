package app.classical

import app.repository.ClassicalRepository

/** Classical highlights. */
class GetClassicalHighlights(private val repository: ClassicalRepository) {
    /**
     * Takes no arguments and delegates straight to the repository.
     */
    suspend operator fun invoke() =
        repository.getHighlights()
}

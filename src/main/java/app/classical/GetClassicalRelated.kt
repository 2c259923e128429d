package app.classical

import app.repository.ClassicalRepository

/** Classical related content. */
class GetClassicalRelated(private val repository: ClassicalRepository) {
    /**
     * The performances of a concert item; both ids are forwarded unchanged.
     */
    suspend operator fun invoke(feedId: String, id: String) =
        repository.getClassicalConcertPerformanceById(feedId, id)
}

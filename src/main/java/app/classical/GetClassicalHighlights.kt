package app.classical

import app.repository.ClassicalRepository

/** Classical highlights. */
class GetClassicalHighlights(private val repository: ClassicalRepository) {
    /**
     * The programmes the concert overview filters on; delegates straight to the repository.
     */
    suspend operator fun invoke() =
        repository.getClassicalConcertOverviewFilters()
}

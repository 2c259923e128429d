package app.classical

import app.repository.ClassicalRepository

/** Classical content item. */
class GetClassicalItem(private val repository: ClassicalRepository) {
    /**
     * A concert by id; the id is forwarded to the repository unchanged.
     */
    suspend operator fun invoke(id: String) =
        repository.getClassicalConcertById(id)
}

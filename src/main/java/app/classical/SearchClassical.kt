package app.classical

import app.repository.ClassicalRepository

/** Classical search. */
class SearchClassical(private val repository: ClassicalRepository) {
    /**
     * Defaults are ten results, page one and offset zero; every filter may be null.
     */
    suspend operator fun invoke(
        query: String? = null,
        composer: String? = null,
        artist: String? = null,
        limit: Int = 10,
        page: Int = 1,
        offset: Int = 0
    ) =
        repository.search(query, composer, artist, limit, page, offset)
}

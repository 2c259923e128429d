package app.classical

import app.repository.ClassicalRepository

/** Classical search. */
class SearchClassical(private val repository: ClassicalRepository) {
    /**
     * Concerts. Defaults are ten results, page one and featured zero; a null order or programme
     * is left out of the request.
     */
    suspend operator fun invoke(
        orderBy: String? = null,
        orderDirection: String? = null,
        programSlug: String? = null,
        limit: Int = 10,
        page: Int = 1,
        featured: Int = 0
    ) =
        repository.getClassicalConcerts(orderBy, orderDirection, programSlug, limit, page, featured)
}

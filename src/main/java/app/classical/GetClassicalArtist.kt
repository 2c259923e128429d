package app.classical

import app.repository.ClassicalRepository

/** Classical artist. */
class GetClassicalArtist(private val repository: ClassicalRepository) {
    /**
     * Playlists. Defaults are ten results, page one and featured zero; a null order is left out
     * of the request.
     */
    suspend operator fun invoke(
        orderBy: String? = null,
        orderDirection: String? = null,
        limit: Int = 10,
        page: Int = 1,
        featured: Int = 0
    ) =
        repository.getClassicalPlaylists(orderBy, orderDirection, limit, page, featured)
}

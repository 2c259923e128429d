package app.classical

import app.repository.ClassicalRepository

/** Classical artist. */
class GetClassicalArtist(private val repository: ClassicalRepository) {
    /**
     * Defaults are ten results, page one and offset zero; id and slug may be null.
     */
    suspend operator fun invoke(
        id: String? = null,
        slug: String? = null,
        limit: Int = 10,
        page: Int = 1,
        offset: Int = 0
    ) =
        repository.getArtist(id, slug, limit, page, offset)
}

package download

/**
 * One searched query, the only column of the searchedQuery table.
 */
data class SearchHistoryEntity(
    val query: String,
)

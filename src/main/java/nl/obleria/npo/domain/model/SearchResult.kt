/*
 * One search hit as a SearchItem; every field is nullable, so callers must handle absent values.
 */
package nl.obleria.npo.domain.model

data class SearchResult(
    val id: String?,
    val type: SearchResultType?,
    val category: String?,
    val categoryId: String?,
    val categorySlug: String?,
    val slug: String?,
    val title: String?,
    val url: String?,
    val imageUrl: String?
) : SearchItem

/*
 * Defines a GraphQL query that fetches one page of featured CMS articles for a channel, run
 * through Apollo Kotlin. serializeVariables writes the channel and page variables, and the
 * response decodes into Data, whose PagedResult carries the current and last page numbers plus a
 * list of Node entries holding article_fields fragment data as ArticleFields.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

public data class GetNewsArticlesQuery(
  public val channel: String,
  public val page: Int,
) : com.apollographql.apollo3.api.Query<GetNewsArticlesQuery.Data> {
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = app.graphql.adapters.GetNewsArticlesDataAdapter.obj()

  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    app.graphql.adapters.GetNewsArticlesVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response field tree is taken from ArticlePageQuery's root selections rather than built
   * from DOCUMENT here.
   */
  public override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(name = "data", type = app.graphql2.QueryRoot.type)
      .selections(app.query.ArticlePageQuery.INSTANCE.rootSelections)
      .build()

  public override fun id(): String = "d3b2aafa4d820ea84ab44bd43551b5472e8a1d96d9b4bb71ce5c358d0d75052e"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "GetNewsArticles"

  public override fun toString(): String = "GetNewsArticlesQuery(channel=$channel, page=$page)"

  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as GetNewsArticlesQuery
    if (channel != other.channel) return false
    if (page != other.page) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = channel.hashCode()
    // Int.hashCode() is the value itself, so page 2 gives 31 * channel.hashCode() + 2, and two
    // queries for the same channel that differ only in page hash differently.
    result = 31 * result + page.hashCode()
    return result
  }

  public companion object {
    /**
     * featured: 1 and limit: 10 are fixed, so each request asks for up to ten featured articles
     * and only page changes between calls; the fragment text matches the one in
     * GetNewsArticleByIdQuery, so both decode into the same ArticleFields type.
     */
    public val DOCUMENT: String = "query GetNewsArticles(\$channel: String!, \$page: Int!) { cms_articles(channel: \$channel, featured: 1, page: \$page, limit: 10) { current_page last_page data { __typename ...article_fields } } }  fragment article_fields on cms_articles { id title slug type url app_url cms_categories { name slug } cms_image_landscape { url(width: 320, height: 240) } cms_image_landscape_header: cms_image_landscape { url(width: 1280, height: 720) } radio_programmes { id name slug core_broadcasters { name } } podcast_feeds { id core_broadcasters { name } } }"
  }

  /**
   * current_page and last_page arrive as non-null Ints in PagedResult, so comparing currentPage
   * with lastPage shows whether a further page exists.
   */
  public data class Data(
    public val cmsArticles: PagedResult?,
  ) : com.apollographql.apollo3.api.Query.Data

  // Top-level articles wrapper (paging)
  public data class PagedResult(
    public val currentPage: Int,
    public val lastPage: Int,
    public val data: List<Node?>?,
  )

  // Generic node containing fragment fields
  public data class Node(
    public val typename: String,
    public val articleFields: app.radio.graphql.ArticleFields,
  )
}

/*
 * Defines a GraphQL query that fetches one CMS article by id within a channel, run through Apollo
 * Kotlin. serializeVariables writes both required String variables, and the response decodes into
 * Data, whose nullable list holds Node entries that each carry the __typename and the
 * article_fields fragment data as ArticleFields.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

public data class GetNewsArticleByIdQuery(
  public val channel: String,
  public val id: String,
) : com.apollographql.apollo3.api.Query<GetNewsArticleByIdQuery.Data> {
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = app.graphql.adapters.GetNewsArticleByIdDataAdapter.obj()

  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    app.graphql.adapters.GetNewsArticleByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response field tree is taken from ArticleByIdQuery's root selections rather than built
   * from DOCUMENT here.
   */
  public override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(name = "data", type = app.graphql2.QueryRoot.type)
      .selections(app.query.ArticleByIdQuery.INSTANCE.rootSelections)
      .build()

  public override fun id(): String = "2ca48d6ab62c07929b5938da996e70db8ea0f5a144399fc71b7201b6bc274fe9"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "GetNewsArticleById"

  public override fun toString(): String = "GetNewsArticleByIdQuery(channel=$channel, id=$id)"

  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as GetNewsArticleByIdQuery
    if (channel != other.channel) return false
    if (id != other.id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = channel.hashCode()
    // Combines both fields as 31 * channel.hashCode() + id.hashCode(), matching equals; if channel
    // hashed to 1 and id to 2, the result would be 33.
    result = 31 * result + id.hashCode()
    return result
  }

  public companion object {
    /**
     * The fragment definition follows the query because a GraphQL document must define every
     * fragment it spreads; the alias cms_image_landscape_header requests the same image again at
     * 1280x720 next to the 320x240 one.
     */
    public val DOCUMENT: String = "query GetNewsArticleById(\$channel: String!, \$id: String!) { cms_articles(channel: \$channel, id: \$id) { data { __typename ...article_fields } } }  fragment article_fields on cms_articles { id title slug type url app_url cms_categories { name slug } cms_image_landscape { url(width: 320, height: 240) } cms_image_landscape_header: cms_image_landscape { url(width: 1280, height: 720) } radio_programmes { id name slug core_broadcasters { name } } podcast_feeds { id core_broadcasters { name } } }"
  }

  /**
   * Although the query filters by a single id, the result still arrives as a nullable list of
   * nullable nodes, which may hold no entry.
   */
  public data class Data(
    public val cmsArticles: CmsArticles?,
  ) : com.apollographql.apollo3.api.Query.Data

  // Top-level articles wrapper
  public data class CmsArticles(
    public val data: List<Node?>?,
  )

  // Generic node containing fragment fields
  public data class Node(
    public val typename: String,
    public val articleFields: app.radio.graphql.ArticleFields,
  )
}

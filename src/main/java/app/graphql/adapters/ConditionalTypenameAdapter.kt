package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.stringAdapter
import app.graphql.GetClassicalConcertsQuery.Body2
import app.graphql.GetClassicalConcertsQuery.OnCmsArticleBodyClassicalConcert
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * onCmsArticleBodyClassicalConcert is filled only when the typename condition holds, and otherwise
 * stays null.
 */
object ConditionalTypenameAdapter : ResponseAdapter<Body2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Body2) {
    writer.n("__typename")
    stringAdapter.serialize(writer, customScalarAdapters, value.typename)
    // Fragment fields are written only when present, so a body without the concert fragment is
    // written as just __typename.
    if (value.onCmsArticleBodyClassicalConcert != null) {
      ConcertDataAdapter.serialize(writer, customScalarAdapters,
          value.onCmsArticleBodyClassicalConcert)
    }
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body2 {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    // The condition below needs the typename, so a missing __typename fails before any fragment
    // field is read.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onCmsArticleBodyClassicalConcert: OnCmsArticleBodyClassicalConcert? = null
    val __onCmsArticleBodyClassicalConcert = BooleanExpressions.c("cms_article_body_classical_concert")
    // Only a true result calls reader.q() and reads the fragment. A false result leaves the field
    // null.
    if (BooleanExpressions.evaluate(__onCmsArticleBodyClassicalConcert,
        customScalarAdapters.e().c(), typename,
        customScalarAdapters.e(), null)) {
      // The fragment fields are read from the same object after the typename
      reader.q()
      onCmsArticleBodyClassicalConcert = ConcertDataAdapter.deserialize(reader, customScalarAdapters)
    }
    return Body2(
      typename = typename,
      onCmsArticleBodyClassicalConcert = onCmsArticleBodyClassicalConcert
    )
  }
}

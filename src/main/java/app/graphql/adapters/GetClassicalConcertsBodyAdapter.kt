/*
 * Reads and writes the polymorphic Body of GetClassicalConcertsQuery, where __typename is required
 * and the classical-concert fragment is filled only when that typename matches. fromJson first
 * scans the object for __typename, then decides on the fragment and reads the same object again.
 * toJson writes the typename and then lets the fragment adapter add its fields to that same
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.GetClassicalConcertsQuery.Body
import app.graphql.GetClassicalConcertsQuery.OnCmsArticleBodyClassicalConcert
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalConcertsBodyAdapter : Adapter<Body> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Body) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null fragment writes nothing beyond __typename, which matches what fromJson produces for a
    // typename that does not match.
    if (value.onCmsArticleBodyClassicalConcert != null) {
      GetClassicalConcertsOnCmsArticleBodyClassicalConcertAdapter.toJson(writer, customScalarAdapters,
          value.onCmsArticleBodyClassicalConcert)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment cannot be chosen without a typename, so a missing __typename key ends parsing
    // with an exception.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onCmsArticleBodyClassicalConcert: OnCmsArticleBodyClassicalConcert? = null
    // The check uses only the typename. For example, cms_article_body_classical_concert reads the
    // fragment, and any other typename gives a Body whose fragment is null.
    val __onCmsArticleBodyClassicalConcert = possibleTypes("cms_article_body_classical_concert")
    // Only a true result calls reader.rewind() and reads the fragment. A false result leaves the field
    // null.
    if (__onCmsArticleBodyClassicalConcert.evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      // The fragment fields are read from the same object after the typename
      reader.rewind()
      onCmsArticleBodyClassicalConcert = GetClassicalConcertsOnCmsArticleBodyClassicalConcertAdapter.fromJson(reader, customScalarAdapters)
    }
    return Body(
      typename = typename,
      onCmsArticleBodyClassicalConcert = onCmsArticleBodyClassicalConcert
    )
  }
}

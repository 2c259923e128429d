/*
 * Converts HeadlineFields.Headline2, a headline whose content depends on its __typename, to and
 * from JSON. fromJson reads __typename first. It then tests that name against four headline type
 * names, and on each match rewinds and lets that type's adapter read the same object. The result
 * keeps the typename plus one nullable field per type. toJson writes __typename and then the
 * fields of every non-null one into the object the caller has open.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object HeadlineAdapter : Adapter<HeadlineFields.Headline2> {
    /**
     * The scan matches only __typename; the type-specific adapters read every other key after a
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeadlineFields.Headline2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // Throws IllegalStateException with "__typename was not found" when the key is missing,
        // since each type test below needs a name to compare.
        check(typename != null) { "__typename was not found" }
        var onCmsAppHeadlineArticle: HeadlineFields.OnCmsAppHeadlineArticle? = null
        // True when typename is cms_app_headline_article. For example,
        // "cms_app_headline_programme" fails here, leaves this field null, and passes only the
        // next test.
        if (possibleTypes("cms_app_headline_article").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // Each matching branch rewinds because the scan above may have moved the reader past
            // keys the next adapter needs.
            reader.rewind()
            onCmsAppHeadlineArticle = CmsArticleAdapter.fromJson(reader, customScalarAdapters)
        }
        var onCmsAppHeadlineProgramme: HeadlineFields.OnCmsAppHeadlineProgramme? = null
        if (possibleTypes("cms_app_headline_programme").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onCmsAppHeadlineProgramme = HeadlineOnCmsAppHeadlineProgrammeAdapter.fromJson(reader, customScalarAdapters)
        }
        var onCmsAppHeadlinePodcastFeed: HeadlineFields.OnCmsAppHeadlinePodcastFeed? = null
        if (possibleTypes("cms_app_headline_podcast_feed").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onCmsAppHeadlinePodcastFeed = PodcastFeedAdapter.fromJson(reader, customScalarAdapters)
        }
        var onCmsAppHeadlineCustomUrl: HeadlineFields.OnCmsAppHeadlineCustomUrl? = null
        // If typename matches none of the four tests, all four fields stay null and the result
        // carries only its typename.
        if (possibleTypes("cms_app_headline_custom_url").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onCmsAppHeadlineCustomUrl = ExternalUrlAdapter.fromJson(reader, customScalarAdapters)
        }
        return HeadlineFields.Headline2(
            typename = typename,
            onCmsAppHeadlineArticle = onCmsAppHeadlineArticle,
            onCmsAppHeadlineProgramme = onCmsAppHeadlineProgramme,
            onCmsAppHeadlinePodcastFeed = onCmsAppHeadlinePodcastFeed,
            onCmsAppHeadlineCustomUrl = onCmsAppHeadlineCustomUrl,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.Headline2,
    ) {
        writeHeadline(writer, customScalarAdapters, value)
    }

    /**
     * Writes __typename, then each non-null fragment's fields in the order article, programme,
     * podcast feed, custom URL; a null fragment writes nothing.
     */
    fun writeHeadline(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.Headline2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.onCmsAppHeadlineArticle != null) {
            // The article fields go through writeCmsArticle, while the other three go through each
            // adapter's toJson.
            CmsArticleAdapter.writeCmsArticle(writer, customScalarAdapters, value.onCmsAppHeadlineArticle)
        }
        if (value.onCmsAppHeadlineProgramme != null) {
            HeadlineOnCmsAppHeadlineProgrammeAdapter.toJson(writer, customScalarAdapters, value.onCmsAppHeadlineProgramme)
        }
        if (value.onCmsAppHeadlinePodcastFeed != null) {
            PodcastFeedAdapter.toJson(writer, customScalarAdapters, value.onCmsAppHeadlinePodcastFeed)
        }
        if (value.onCmsAppHeadlineCustomUrl != null) {
            ExternalUrlAdapter.toJson(writer, customScalarAdapters, value.onCmsAppHeadlineCustomUrl)
        }
    }
}

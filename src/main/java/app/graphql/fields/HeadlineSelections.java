/*
 * Builds, once at class load, the Apollo compiled selection tree for a headline article. It holds
 * the article's id, slug, title, tag text and a 1280 by 720 image. It also holds a headline list
 * whose elements are a union, resolved by __typename into one of four shapes: article, programme,
 * podcast feed or custom URL. Each shape pulls in its own nested lists, such as categories,
 * broadcasters and photo assets. The static block assigns every child list before its parent uses
 * it, so the four shapes are complete before headlineSelections joins them, and that list is
 * complete before the root uses it.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CmsAppHeadlineHeadlineUnion;
import app.graphql2.CmsArticles;
import app.graphql2.CmsAssets;
import app.graphql2.CmsCategories;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.PodcastFeeds;
import app.graphql2.RadioPhotoAssets2;
import app.graphql2.RadioProgrammes2;
import app.graphql2.StringScalar;

public final class HeadlineSelections {
    public static final HeadlineSelections INSTANCE = new HeadlineSelections();

    private static final List categoryNames;
    private static final List broadcasterNames;
    private static final List broadcasterSelections;
    private static final List imageLandscapeNames;
    private static final List cmsCategorySelections;
    private static final List articleSelections;
    private static final List broadcasterNameOnly;
    private static final List categoryNameOnly;
    private static final List cmsCategoryWithNames;
    private static final List photoAssetSelections;
    private static final List radioProgrammeSelections;
    private static final List programmeHeadline;
    private static final List broadcasterNameSelections;
    private static final List podcastFeedSelections;
    private static final List podcastFeedHeadline;
    private static final List customUrlHeadline;
    private static final List headlineSelections;
    private static final List imageSelections;
    private static final List headlineArticleSelections;

    static {
        // The single-field name lists here are categoryNames, broadcasterNames,
        // broadcasterNameOnly, categoryNameOnly and broadcasterNameSelections. They hold equal
        // content but are distinct lists, each wired to one parent, so editing one changes only
        // that parent's selection.
        categoryNames = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );
        broadcasterNames = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );
        // Programme fields for the article branch: the programme's own name, plus a broadcaster
        // list whose elements each supply only a name.
        broadcasterSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        new CompiledListType(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .selections(broadcasterNames)
                        .build()
        );
        // Landscape image URL at width 1280 and height 720. These argument values are part of the
        // field's cache key, so they must equal what the query sends for cached reads to hit.
        imageLandscapeNames = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 720).build(),
                                        new CompiledArgument.Builder("width", 1280).build()
                                )
                        )
                        .build()
        );

        // Fields of the article in the article branch: id, type and url, its categories reduced to
        // a name, its programme with broadcasters, and the landscape image. Each nested field
        // takes a sub-list assigned above, which is why those lists precede this one.
        cmsCategorySelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("type", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "cms_categories",
                        CmsCategories.Companion.getCacheKey()
                )
                        .selections(categoryNames)
                        .build(),
                new CompiledField.Builder(
                        "radio_programmes",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .selections(broadcasterSelections)
                        .build(),
                new CompiledField.Builder(
                        "cms_image_landscape",
                        CmsAssets.Companion.getType()
                )
                        .selections(imageLandscapeNames)
                        .build()
        );

        // Body of the article fragment: one cms_article object carrying the fields above.
        articleSelections = CollectionsKt.listOf(
                new CompiledField.Builder("cms_article", CmsArticles.Companion.getType())
                        .selections(cmsCategorySelections)
                        .build()
        );

        broadcasterNameOnly = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        categoryNameOnly = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        // Categories of each programme article, reduced to their name.
        cmsCategoryWithNames = CollectionsKt.listOf(
                new CompiledField.Builder("cms_categories", CmsCategories.Companion.getCacheKey())
                        .selections(categoryNameOnly)
                        .build()
        );

        photoAssetSelections = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 720).build(),
                                        new CompiledArgument.Builder("width", 1280).build()
                                )
                        )
                        .build()
        );

        // Programme-branch fields are id, broadcaster names, the programme's articles with only
        // their category names, and a photo URL at 1280 by 720. cms_articles is a list, so
        // cmsCategoryWithNames applies to each article in it.
        radioProgrammeSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        new CompiledListType(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .selections(broadcasterNameOnly)
                        .build(),
                new CompiledField.Builder(
                        "cms_articles",
                        new CompiledListType(CmsArticles.Companion.getType())
                )
                        .selections(cmsCategoryWithNames)
                        .build(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .selections(photoAssetSelections)
                        .build()
        );

        // Body of the programme fragment, which nests the programme fields under radio_programme.
        programmeHeadline = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "radio_programme",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .selections(radioProgrammeSelections)
                        .build()
        );

        broadcasterNameSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        // Podcast feed fields. category is a list of plain strings, so it takes no sub-selection,
        // while core_broadcasters applies a name-only selection to each element.
        podcastFeedSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("image_url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        new CompiledListType(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .selections(broadcasterNameSelections)
                        .build(),
                new CompiledField.Builder(
                        "category",
                        new CompiledListType(StringScalar.Companion.getType())
                )
                        .build()
        );

        podcastFeedHeadline = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "podcast_feed",
                        PodcastFeeds.Companion.getCacheKey()
                )
                        .selections(podcastFeedSelections)
                        .build()
        );

        // The custom URL branch reads only external_url.
        customUrlHeadline = CollectionsKt.listOf(
                new CompiledField.Builder("external_url", StringScalar.Companion.getType()).build()
        );

        // Union selections for each headline element. __typename is non-null and read for every
        // element, and each fragment lists a single possible type, so at most one branch applies.
        // For example, an element whose __typename is cms_app_headline_podcast_feed yields
        // __typename plus podcast_feed with id, image_url, broadcaster names and category. An
        // element of an unlisted type yields only __typename.
        headlineSelections = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(StringScalar.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                        "cms_app_headline_article",
                        CollectionsKt.listOf("cms_app_headline_article")
                )
                        .selections(articleSelections)
                        .build(),
                new CompiledFragment.Builder(
                        "cms_app_headline_programme",
                        CollectionsKt.listOf("cms_app_headline_programme")
                )
                        .selections(programmeHeadline)
                        .build(),
                new CompiledFragment.Builder(
                        "cms_app_headline_podcast_feed",
                        CollectionsKt.listOf("cms_app_headline_podcast_feed")
                )
                        .selections(podcastFeedHeadline)
                        .build(),
                new CompiledFragment.Builder(
                        "cms_app_headline_custom_url",
                        CollectionsKt.listOf("cms_app_headline_custom_url")
                )
                        .selections(customUrlHeadline)
                        .build()
        );

        // Image for the root cms_image field, again at 1280 by 720. It is kept as its own list, so
        // changing it affects only cms_image.
        imageSelections = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 720).build(),
                                        new CompiledArgument.Builder("width", 1280).build()
                                )
                        )
                        .build()
        );

        // Root returned by getSelections. headline is a list of the union, so headlineSelections
        // is applied to each element and must be fully built before this list is created.
        headlineArticleSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("title", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("tag_text", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "headline",
                        new CompiledListType(CmsAppHeadlineHeadlineUnion.Companion.getType())
                )
                        .selections(headlineSelections)
                        .build(),
                new CompiledField.Builder("cms_image", CmsAssets.Companion.getType())
                        .selections(imageSelections)
                        .build()
        );
    }

    private HeadlineSelections() {
    }

    /**
     * Returns the shared root list built once in the static block; no copy is made per call.
     */
    public final List getSelections() {
        return headlineArticleSelections;
    }
}

package app.graphql.fields;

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

/**
 * Holds the field selection tree for a headline article: id, slug, title, tag_text, the headline
 * union and a landscape image. The tree is built once in the static block, and every call to
 * getSelections returns that same list.
 */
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
        // Lists are built leaf-first. Each child list must be assigned before the parent that
        // nests it, or the static block will not compile. Several lists hold the same single name
        // field but stay separate, so editing one changes only the branch that nests it.
        categoryNames = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );
        broadcasterNames = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );
        broadcasterSelections = CollectionsKt.r(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        com.apollographql.apollo3.api.h_2.a(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .e(broadcasterNames)
                        .c()
        );
        // Asks for the landscape image URL at 1280 by 720, a 16:9 ratio (1280 / 720 = 16 / 9).
        // photoAssetSelections and imageSelections pass the same pair, so a size change has to be
        // made in all three.
        imageLandscapeNames = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 720).a(),
                                        new x5.f_2.a_2("width", 1280).a()
                                )
                        )
                        .c()
        );

        // Category fields under a cms_article. Here the broadcaster branch under radio_programmes
        // also carries the programme name, unlike the name-only lists used for the programme
        // headline.
        cmsCategorySelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("type", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "cms_categories",
                        CmsCategories.Companion.getCacheKey()
                )
                        .e(categoryNames)
                        .c(),
                new CompiledField.Builder(
                        "radio_programmes",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .e(broadcasterSelections)
                        .c(),
                new CompiledField.Builder(
                        "cms_image_landscape",
                        CmsAssets.Companion.getCacheKey()
                )
                        .e(imageLandscapeNames)
                        .c()
        );

        // Selections for the article member of the headline union. The cms_article inside it
        // carries its own categories, programmes and landscape image.
        articleSelections = CollectionsKt.e(
                new CompiledField.Builder("cms_article", CmsArticles.Companion.getType())
                        .e(cmsCategorySelections)
                        .c()
        );

        broadcasterNameOnly = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        categoryNameOnly = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        cmsCategoryWithNames = CollectionsKt.e(
                new CompiledField.Builder("cms_categories", CmsCategories.Companion.getCacheKey())
                        .e(categoryNameOnly)
                        .c()
        );

        photoAssetSelections = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 720).a(),
                                        new x5.f_2.a_2("width", 1280).a()
                                )
                        )
                        .c()
        );

        // Programme headline fields. Its broadcaster and category lists hold only names, while
        // cmsCategorySelections also pulls id, type and url.
        radioProgrammeSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        com.apollographql.apollo3.api.h_2.a(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .e(broadcasterNameOnly)
                        .c(),
                new CompiledField.Builder(
                        "cms_articles",
                        com.apollographql.apollo3.api.h_2.a(CmsArticles.Companion.getType())
                )
                        .e(cmsCategoryWithNames)
                        .c(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .e(photoAssetSelections)
                        .c()
        );

        programmeHeadline = CollectionsKt.e(
                new CompiledField.Builder(
                        "radio_programme",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .e(radioProgrammeSelections)
                        .c()
        );

        broadcasterNameSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        // category is a plain string value here, so it takes no nested selection list.
        podcastFeedSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("image_url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        com.apollographql.apollo3.api.h_2.a(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .e(broadcasterNameSelections)
                        .c(),
                new CompiledField.Builder(
                        "category",
                        com.apollographql.apollo3.api.h_2.a(StringScalar.Companion.getType())
                )
                        .c()
        );

        podcastFeedHeadline = CollectionsKt.e(
                new CompiledField.Builder(
                        "podcast_feed",
                        PodcastFeeds.Companion.getCacheKey()
                )
                        .e(podcastFeedSelections)
                        .c()
        );

        customUrlHeadline = CollectionsKt.e(
                new CompiledField.Builder("external_url", StringScalar.Companion.getType()).c()
        );

        // __typename comes first so the concrete headline type in a response can be told apart.
        // Each of the four members is keyed by a headline type name, which has to match the
        // server's name for that member exactly.
        headlineSelections = CollectionsKt.r(
                new CompiledField.Builder(
                        "__typename",
                        com.apollographql.apollo3.api.h_2.b(StringScalar.Companion.getType())
                ).c(),
                new x5.h_2.a_2(
                        "cms_app_headline_article",
                        CollectionsKt.e("cms_app_headline_article")
                )
                        .b(articleSelections)
                        .a(),
                new x5.h_2.a_2(
                        "cms_app_headline_programme",
                        CollectionsKt.e("cms_app_headline_programme")
                )
                        .b(programmeHeadline)
                        .a(),
                new x5.h_2.a_2(
                        "cms_app_headline_podcast_feed",
                        CollectionsKt.e("cms_app_headline_podcast_feed")
                )
                        .b(podcastFeedHeadline)
                        .a(),
                new x5.h_2.a_2(
                        "cms_app_headline_custom_url",
                        CollectionsKt.e("cms_app_headline_custom_url")
                )
                        .b(customUrlHeadline)
                        .a()
        );

        imageSelections = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 720).a(),
                                        new x5.f_2.a_2("width", 1280).a()
                                )
                        )
                        .c()
        );

        // Top-level list returned by getSelections. headline nests the union selections above, and
        // cms_image uses the same 1280 by 720 size as the other landscape images.
        headlineArticleSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("title", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("tag_text", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "headline",
                        com.apollographql.apollo3.api.h_2.a(CmsAppHeadlineHeadlineUnion.Companion.getUnion())
                )
                        .e(headlineSelections)
                        .c(),
                new CompiledField.Builder("cms_image", CmsAssets.Companion.getCacheKey())
                        .e(imageSelections)
                        .c()
        );
    }

    private HeadlineSelections() {
    }

    /**
     * Returns the same list instance on every call.
     */
    public final List getSelections() {
        return headlineArticleSelections;
    }
}

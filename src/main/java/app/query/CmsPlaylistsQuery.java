/*
 * Builds, once at class load, the Apollo compiled selection tree for a paged listing from
 * cms_playlists, and exposes it through getSelections. The static block builds from the leaves
 * upward: sized image url lists, the playlist fragment, the body union, the per-playlist data
 * fields, then the root with its paging arguments. Each playlist returns id, title, portrait and
 * landscape image urls, and a body list. Unlike the single-playlist query in
 * CmsPlaylistDetailsQuery, this query does not select url, and its playlist fragment draws its
 * fields from PodcastPublishSelections.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import app.graphql.fields.PodcastPublishSelections;
import app.graphql2.ClassicalPlaylists;
import app.graphql2.CmsArticleBodyUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsPlaylists;
import app.graphql2.CmsPlaylistsPagination;
import app.graphql2.StringScalar;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled selection set of the paged cms_playlists query. */
public final class CmsPlaylistsQuery {
    public static final CmsPlaylistsQuery INSTANCE = new CmsPlaylistsQuery();
    /**
     * One list per level of the tree, from the image leaves up to root.
     */
    private static final List cmsImagePortrait;
    private static final List cmsImageLandscape;
    private static final List playlist;
    private static final List classicalPlaylistBody;
    private static final List body;
    private static final List data;
    private static final List cmsPlaylists;
    private static final List root;

    private CmsPlaylistsQuery() {
    }

    static {
        StringScalar.Companion stringScalar;
        // The boxed 600 is assigned in the first argument and reused for the other three size
        // arguments, so both images are requested at 600 by 600.
        Integer imageSize;
        cmsImagePortrait = CollectionsKt.listOf(new CompiledField.Builder("url", (stringScalar = StringScalar.Companion).getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize = 600).build(),
                new CompiledArgument.Builder("width", imageSize).build()})).build());
        cmsImageLandscape = CollectionsKt.listOf(new CompiledField.Builder("url", stringScalar.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(),
                new CompiledArgument.Builder("width", imageSize).build()})).build());
        // The fragment on classical_playlists uses the field set from PodcastPublishSelections, so
        // changes there also change this listing's playlist fields.
        playlist = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringScalar.getType())).build(),
                new CompiledFragment.Builder("classical_playlists", CollectionsKt.listOf("classical_playlists"))
                .selections(PodcastPublishSelections.INSTANCE.getSelections()).build()});
        classicalPlaylistBody = CollectionsKt.listOf(new CompiledField.Builder("playlist", ClassicalPlaylists.Companion.getType())
                .selections(playlist).build());
        // Only the classical playlist body type gets a fragment. Body entries of any other type
        // return just __typename.
        body = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringScalar.getType())).build(),
                new CompiledFragment.Builder("cms_article_body_classical_playlist",
                CollectionsKt.listOf("cms_article_body_classical_playlist")).selections(classicalPlaylistBody).build()});
        CmsAssets.Companion cmsAssets;
        // The two image fields share the CmsAssets type but keep separate url selection lists.
        data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringScalar.getType()).build(),
                new CompiledField.Builder("title", stringScalar.getType()).build(),
                new CompiledField.Builder("cms_image_portrait", (cmsAssets = CmsAssets.Companion).getType()).selections(cmsImagePortrait).build(),
                new CompiledField.Builder("cms_image_landscape", cmsAssets.getType()).selections(cmsImageLandscape).build(),
                new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getType())).selections(body)
                .build()});
        cmsPlaylists = CollectionsKt.listOf(new CompiledField.Builder("data",
                new CompiledListType(CmsPlaylists.Companion.getType())).selections(data).build());
        // channel is fixed. featured, limit, order_by, order_direction and page each come from an
        // operation variable of the same name, so the caller supplies all five when running the
        // query.
        root = CollectionsKt.listOf(new CompiledField.Builder("cms_playlists", CmsPlaylistsPagination.Companion.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(),
                new CompiledArgument.Builder("featured", new CompiledVariable("featured")).build(),
                new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(),
                new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(),
                new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(),
                new CompiledArgument.Builder("page", new CompiledVariable("page")).build()})).selections(cmsPlaylists).build());
    }

    /**
     * Returns the shared root list that the static block built.
     */
    public final List<CompiledSelection> getSelections() {
        return root;
    }
}

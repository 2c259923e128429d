/*
 * Builds, once at class load, the Apollo compiled selection tree for one CMS playlist, fetched
 * from cms_playlists by the id variable, and exposes it through getSelections. The static block
 * builds from the leaves upward: sized image url lists, the playlist fragment, the body union, the
 * data fields, and then the root. Each result carries id, title, url, portrait and landscape image
 * urls, and a body list. Body entries of the classical playlist type expand into the shared
 * ClassicalConcertSelections fields.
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
import app.graphql.fields.ClassicalConcertSelections;
import app.graphql2.ClassicalPlaylists;
import app.graphql2.CmsArticleBodyUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsPlaylists;
import app.graphql2.CmsPlaylistsPagination;
import app.graphql2.StringScalar;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled selection set of the cms_playlists query for a single playlist id. */
public final class CmsPlaylistDetailsQuery {
    public static final CmsPlaylistDetailsQuery INSTANCE = new CmsPlaylistDetailsQuery();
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

    private CmsPlaylistDetailsQuery() {
    }

    static {
        StringScalar.Companion stringScalar;
        // imageSize is set to 600 inside the first argument expression and reused for the portrait
        // width and for both landscape sizes. All four arguments are therefore 600, so giving one
        // image a different size means splitting this variable.
        Integer imageSize;
        cmsImagePortrait = CollectionsKt.listOf(new CompiledField.Builder("url", (stringScalar = StringScalar.Companion).getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize = 600).build(),
                new CompiledArgument.Builder("width", imageSize).build()})).build());
        cmsImageLandscape = CollectionsKt.listOf(new CompiledField.Builder("url", stringScalar.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(),
                new CompiledArgument.Builder("width", imageSize).build()})).build());
        // The fragment on classical_playlists takes its field set from ClassicalConcertSelections,
        // so any change there also changes what this query fetches for each playlist.
        playlist = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringScalar.getType())).build(),
                new CompiledFragment.Builder("classical_playlists", CollectionsKt.listOf("classical_playlists"))
                .selections(ClassicalConcertSelections.INSTANCE.getSelections()).build()});
        classicalPlaylistBody = CollectionsKt.listOf(new CompiledField.Builder("playlist", ClassicalPlaylists.Companion.getType())
                .selections(playlist).build());
        // The body union has only one fragment. Body entries of any other type come back with just
        // __typename.
        body = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringScalar.getType())).build(),
                new CompiledFragment.Builder("cms_article_body_classical_playlist",
                CollectionsKt.listOf("cms_article_body_classical_playlist")).selections(classicalPlaylistBody).build()});
        CmsAssets.Companion cmsAssets;
        // The portrait and landscape fields share the CmsAssets type but point at separate url
        // selections.
        data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringScalar.getType()).build(),
                new CompiledField.Builder("title", stringScalar.getType()).build(),
                new CompiledField.Builder("url", stringScalar.getType()).build(),
                new CompiledField.Builder("cms_image_portrait", (cmsAssets = CmsAssets.Companion).getType()).selections(cmsImagePortrait).build(),
                new CompiledField.Builder("cms_image_landscape", cmsAssets.getType()).selections(cmsImageLandscape).build(),
                new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getType())).selections(body)
                .build()});
        cmsPlaylists = CollectionsKt.listOf(new CompiledField.Builder("data",
                new CompiledListType(CmsPlaylists.Companion.getType())).selections(data).build());
        // channel is a fixed literal and id comes from the variable of the same name, so only the
        // playlist id varies from one call to the next.
        root = CollectionsKt.listOf(new CompiledField.Builder("cms_playlists", CmsPlaylistsPagination.Companion.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(),
                new CompiledArgument.Builder("id", new CompiledVariable("id")).build()})).selections(cmsPlaylists).build());
    }

    /**
     * Returns the shared root list that the static block built.
     */
    public final List<CompiledSelection> getSelections() {
        return root;
    }
}

/*
 * Builds, once at class load, the Apollo compiled selection tree for a classical_performances
 * lookup by the id variable, and hands it out through getSelections. The static block builds the
 * tree from the leaves upward: image url lists first, then the playlist and performance lists,
 * then the root field, because each builder takes an already built child list. Each element of the
 * returned data list carries __typename, its playlists with their image urls, its own image urls,
 * and the shared performance fields pulled in through a fragment on classical_performances.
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
import app.graphql.fields.ClassicalPerformanceSelections;
import app.graphql2.ClassicalImageQuery;
import app.graphql2.ClassicalPerformances;
import app.graphql2.ClassicalPerformancesPagination;
import app.graphql2.ClassicalPlaylists;
import app.graphql2.StringScalar;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled selection set of the classical_performances query for a single id. */
public final class ClassicalPerformancesWithPlaylistsQuery {
    public static final ClassicalPerformancesWithPlaylistsQuery INSTANCE = new ClassicalPerformancesWithPlaylistsQuery();
    /**
     * Each list is one level of the tree and is wrapped by the next one: playlistImages is the
     * deepest leaf and root is the top.
     */
    private static final List playlistImages;
    private static final List classicalPlaylists;
    private static final List images;
    private static final List data;
    private static final List classicalPerformances;
    private static final List root;

    private ClassicalPerformancesWithPlaylistsQuery() {
    }

    static {
        StringScalar.Companion stringScalar;
        // The StringScalar companion is captured here and reused for every string-typed field that
        // follows.
        playlistImages = CollectionsKt.listOf(new CompiledField.Builder("url", (stringScalar = StringScalar.Companion).getType()).build());
        ClassicalImageQuery.Companion classicalImage;
        classicalPlaylists = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", stringScalar.getType()).build(),
                new CompiledField.Builder("id", stringScalar.getType()).build(),
                new CompiledField.Builder("images",
                new CompiledListType((classicalImage = ClassicalImageQuery.Companion).getType())).selections(playlistImages).build()});
        images = CollectionsKt.listOf(new CompiledField.Builder("url", stringScalar.getType()).build());
        // __typename is requested as non-null so that the fragment below can be matched against
        // each element's concrete type; classical_performances is the fragment's only possible
        // type.
        data = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringScalar.getType())).build(),
                new CompiledField.Builder("classical_playlists",
                new CompiledListType(ClassicalPlaylists.Companion.getType())).selections(classicalPlaylists).build(),
                new CompiledField.Builder("images", new CompiledListType(classicalImage.getType())).selections(images)
                .build(),
                new CompiledFragment.Builder("classical_performances", CollectionsKt.listOf("classical_performances"))
                .selections(ClassicalPerformanceSelections.INSTANCE.getSelections()).build()});
        classicalPerformances = CollectionsKt.listOf(new CompiledField.Builder("data",
                new CompiledListType(ClassicalPerformances.Companion.getType())).selections(data).build());
        // The only argument is bound to the operation variable id, so the caller must supply that
        // variable when running the operation.
        root = CollectionsKt.listOf(new CompiledField.Builder("classical_performances", ClassicalPerformancesPagination.Companion.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(classicalPerformances).build());
    }

    /**
     * Returns the same list on every call, so every caller shares the one tree built in the static
     * block.
     */
    public final List<CompiledSelection> getSelections() {
        return root;
    }
}

/*
 * Builds, once at class load, the Apollo compiled selection tree for an episode. The tree holds
 * flat string fields such as id, slug and description, a photo URL at a fixed 600 by 600 size, and
 * two lists, broadcasters and presenters, whose entries each supply only a name. The three child
 * lists are assigned in the static block before episodeSelections passes them to selections().
 * getSelections returns only the root.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.RadioPhotoAssets2;
import app.graphql2.RadioPresenters;
import app.graphql2.StringScalar;

public final class EpisodeSelections {
    public static final EpisodeSelections INSTANCE = new EpisodeSelections();

    private static final List photoAssetSelections;
    private static final List broadcasterSelections;
    private static final List presenterSelections;
    private static final List episodeSelections;

    static {
        // The height and width arguments of 600 go into the url field's cache key, so a query
        // asking for another size would not be served from this entry.
        photoAssetSelections = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 600)
                                                .build(),
                                        new CompiledArgument.Builder("width", 600).build()
                                )
                        )
                        .build()
        );

        // The broadcaster and presenter lists are separate lists that each select only name. Each
        // is applied to every element of its list-typed parent.
        broadcasterSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        presenterSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        // Root set returned by getSelections; every scalar in it is string-typed.
        episodeSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("description", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .selections(photoAssetSelections)
                        .build(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        new CompiledListType(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .selections(broadcasterSelections)
                        .build(),
                new CompiledField.Builder(
                        "radio_presenters",
                        new CompiledListType(RadioPresenters.Companion.getCacheKey())
                )
                        .selections(presenterSelections)
                        .build()
        );
    }

    private EpisodeSelections() {
    }

    /**
     * Returns the shared root list built in the static block, so repeated calls get the same
     * instance.
     */
    public final List getSelections() {
        return episodeSelections;
    }
}

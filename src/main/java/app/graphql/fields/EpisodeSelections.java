package app.graphql.fields;

import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.RadioPhotoAssets2;
import app.graphql2.RadioPresenters;
import app.graphql2.StringScalar;

/**
 * Field selection tree for an episode. It is built once in the static block, and getSelections
 * returns the same list each time.
 */
public final class EpisodeSelections {
    public static final EpisodeSelections INSTANCE = new EpisodeSelections();

    private static final List photoAssetSelections;
    private static final List broadcasterSelections;
    private static final List presenterSelections;
    private static final List episodeSelections;

    static {
        // Asks for the photo URL at 600 by 600, a square 1:1 image. This is smaller than the 1280
        // by 720 landscape images asked for under headlines.
        photoAssetSelections = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 600)
                                                .a(),
                                        new x5.f_2.a_2("width", 600).a()
                                )
                        )
                        .c()
        );

        // broadcasterSelections and presenterSelections each hold only name but are separate
        // lists, so a field added to one reaches only that branch.
        broadcasterSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        presenterSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        // Top-level list for an episode. The three lists it nests must be assigned above this
        // point.
        episodeSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("description", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .e(photoAssetSelections)
                        .c(),
                new CompiledField.Builder(
                        "core_broadcasters",
                        com.apollographql.apollo3.api.h_2.a(CoreBroadcastersQuery.Companion.getQuery())
                )
                        .e(broadcasterSelections)
                        .c(),
                new CompiledField.Builder(
                        "radio_presenters",
                        com.apollographql.apollo3.api.h_2.a(RadioPresenters.Companion.getCacheKey())
                )
                        .e(presenterSelections)
                        .c()
        );
    }

    private EpisodeSelections() {
    }

    public final List getSelections() {
        return episodeSelections;
    }
}

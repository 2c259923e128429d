package app.graphql.fields;

import java.util.List;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.IntScalar;
import app.graphql2.Player2;
import app.graphql2.RadioAudioAssets;
import app.graphql2.RadioPhotoAssets2;
import app.graphql2.RadioPresenters;
import app.graphql2.RadioProgrammes2;
import app.graphql2.StringScalar;

/**
 * Field selection tree for a schedule entry, built once in the static block. getSelections returns
 * the same list on each call.
 */
public final class ScheduleSelections {
    public static final ScheduleSelections INSTANCE = new ScheduleSelections();

    private static final List photoAssetSelections;
    private static final List broadcasterSelections;
    private static final List imageSelections;
    private static final List photoAssetFieldSelections;
    private static final List audioAssetSelections;
    private static final List presenterSelections;
    private static final List playerSelections;
    private static final List scheduleSelections;

    static {
        // Square 600 by 600 photo for the schedule entry itself. imageSelections repeats the same
        // size for the programme's photos, so a size change has to be made in both.
        photoAssetSelections = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 600).a(),
                                        new x5.f_2.a_2("width", 600).a()
                                )
                        )
                        .c()
        );

        broadcasterSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        imageSelections = CollectionsKt.e(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .b(
                                CollectionsKt.r(
                                        new x5.f_2.a_2("height", 600).a(),
                                        new x5.f_2.a_2("width", 600).a()
                                )
                        )
                        .c()
        );

        // Programme fields nested under radio_programmes: id, name and slug, plus the programme's
        // photos at 600 by 600.
        photoAssetFieldSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .e(imageSelections)
                        .c()
        );

        // duration is the only integer field in this tree; every other scalar is a string.
        audioAssetSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("duration", IntScalar.Companion.getType()).c()
        );

        presenterSelections = CollectionsKt.e(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c()
        );

        // The player is asked only for its mid.
        playerSelections = CollectionsKt.e(
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).c()
        );

        // from and until are plain strings, so any time handling happens outside this tree.
        // radio_audio_assets is requested with type set to "show", so only assets of that type are
        // expected back. Every list nested here must be assigned above this point.
        scheduleSelections = CollectionsKt.r(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("from", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("until", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("description", StringScalar.Companion.getType()).c(),
                new CompiledField.Builder("published_at", StringScalar.Companion.getType()).c(),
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
                        "radio_programmes",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .e(photoAssetFieldSelections)
                        .c(),
                new CompiledField.Builder(
                        "radio_audio_assets",
                        com.apollographql.apollo3.api.h_2.a(RadioAudioAssets.Companion.getQuery())
                )
                        .b(CollectionsKt.e(new x5.f_2.a_2("type", "show").a()))
                        .e(audioAssetSelections)
                        .c(),
                new CompiledField.Builder(
                    "radio_presenters",
                    com.apollographql.apollo3.api.h_2.a(RadioPresenters.Companion.getCacheKey())
                )
                        .e(presenterSelections)
                        .c(),
                new CompiledField.Builder("player", Player2.Companion.getType())
                        .e(playerSelections)
                        .c()
        );
    }

    private ScheduleSelections() {
    }

    public final List getSelections() {
        return scheduleSelections;
    }
}

/*
 * Builds, once at class load, the Apollo compiled selection tree for a schedule entry. It holds
 * string fields such as the from and until times, a 600 by 600 photo, and broadcaster and
 * presenter names. It also holds the programme with that programme's own photo, the audio assets
 * of type show, and the player's mid. Leaf lists are assigned first in the static block and
 * scheduleSelections last, because each parent reads its children's already assigned static
 * finals. getSelections returns only the root.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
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
        // Photo URL for the entry itself at 600 by 600. The arguments become part of the field's
        // cache key, so they must match the query's values.
        photoAssetSelections = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 600).build(),
                                        new CompiledArgument.Builder("width", 600).build()
                                )
                        )
                        .build()
        );

        broadcasterSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        // Same size arguments as photoAssetSelections, but a distinct list used only under the
        // programme's radio_photo_assets. A change here alters the programme's photo alone.
        imageSelections = CollectionsKt.listOf(
                new CompiledField.Builder("url", StringScalar.Companion.getType())
                        .arguments(
                                CollectionsKt.listOf(
                                        new CompiledArgument.Builder("height", 600).build(),
                                        new CompiledArgument.Builder("width", 600).build()
                                )
                        )
                        .build()
        );

        // Programme fields: id, name, slug and the programme's photo. The photo uses
        // imageSelections, so this list must be assigned after it.
        photoAssetFieldSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder(
                        "radio_photo_assets",
                        RadioPhotoAssets2.Companion.getCacheKey()
                )
                        .selections(imageSelections)
                        .build()
        );

        // Fields of each audio asset. duration is integer-typed, the rest are strings, and there
        // are no nested objects.
        audioAssetSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("duration", IntScalar.Companion.getType()).build()
        );

        presenterSelections = CollectionsKt.listOf(
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build()
        );

        // The player contributes only mid.
        playerSelections = CollectionsKt.listOf(
                new CompiledField.Builder("mid", StringScalar.Companion.getType()).build()
        );

        // Root set. radio_programmes is a single object and takes photoAssetFieldSelections, while
        // core_broadcasters, radio_audio_assets and radio_presenters are lists whose selection
        // applies to every element. radio_audio_assets is requested with type set to show, and
        // that argument is part of its cache key, so assets fetched under another type value are
        // stored apart.
        scheduleSelections = CollectionsKt.listOf(
                new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("from", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("until", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("description", StringScalar.Companion.getType()).build(),
                new CompiledField.Builder("published_at", StringScalar.Companion.getType()).build(),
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
                        "radio_programmes",
                        RadioProgrammes2.Companion.getCacheKey()
                )
                        .selections(photoAssetFieldSelections)
                        .build(),
                new CompiledField.Builder(
                        "radio_audio_assets",
                        new CompiledListType(RadioAudioAssets.Companion.getQuery())
                )
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("type", "show").build()))
                        .selections(audioAssetSelections)
                        .build(),
                new CompiledField.Builder(
                    "radio_presenters",
                    new CompiledListType(RadioPresenters.Companion.getCacheKey())
                )
                        .selections(presenterSelections)
                        .build(),
                new CompiledField.Builder("player", Player2.Companion.getType())
                        .selections(playerSelections)
                        .build()
        );
    }

    private ScheduleSelections() {
    }

    /**
     * Returns the root list built once during class initialisation; each call yields the same
     * instance.
     */
    public final List getSelections() {
        return scheduleSelections;
    }
}

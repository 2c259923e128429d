/*
 * Describes, as Apollo compiled selections, one GraphQL operation with two root fields: the track
 * play with the latest from value on a channel, and the current broadcasts on that channel. The
 * static block builds the selection tree from the leaves upward, because each parent's
 * selections(...) call reads a list that must already be assigned. It stores each level in a
 * private static list. Both root fields read the same channel variable, so one value drives both.
 * Callers reach the finished tree only through getRootFields on the INSTANCE singleton.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;

import com.apollographql.apollo3.api.CompiledField;

import app.graphql2.CmsChartEditionPositions;
import app.graphql2.CmsChartEditions;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.Player2;
import app.graphql2.RadioBroadcasts;
import app.graphql2.RadioBroadcastsPagination;
import app.graphql2.RadioClassicalTrack;
import app.graphql2.RadioPhotoAssets2;
import app.graphql2.RadioPresenters;
import app.graphql2.RadioProgrammes2;
import app.graphql2.TelroRoPlay;
import app.graphql2.TelroRoPlayPagination;
import app.graphql2.RadioTracks;
import app.graphql2.StringScalar;

/**
 * Holds no instance state: every list is static and shared, and the private constructor leaves
 * INSTANCE as the only object.
 */
public final class RadioQueries {
    public static final RadioQueries INSTANCE = new RadioQueries();
    /**
     * Each list is one selection level, and a field's selections point at the list for the level
     * below, so together they form a tree rooted at rootFields.
     */
    private static final List<CompiledField> chartFields;
    private static final List<CompiledField> chartEditionFields;
    private static final List<CompiledField> composerFields;
    private static final List<CompiledField> idFields;
    private static final List<CompiledField> albumFields;
    private static final List<CompiledField> chartDataFields;
    private static final List<CompiledField> urlSizedFields;
    private static final List<CompiledField> photoAssetsFields;
    private static final List<CompiledField> urlFields;
    private static final List<CompiledField> broadcasterFields;
    private static final List<CompiledField> presenterFields;
    private static final List<CompiledField> playerFields;
    private static final List<CompiledField> programmeFields;
    private static final List<CompiledField> broadcastsDataFields;
    private static final List<CompiledField> rootFields;

    /**
     * Returns the shared list itself, not a copy, so every caller gets the same instance.
     */
    public final List<CompiledField> getRootFields() {
        return RadioQueries.rootFields;
    }

    static {
        // Local alias so that every string leaf below takes its type from the same StringScalar
        // companion.
        StringScalar.Companion stringType = StringScalar.Companion;
        // Built first because chartFields, the next list, selects it under cms_chart_editions;
        // reading a static final before it is assigned would not compile.
        idFields = CollectionsKt.listOf(new CompiledField.Builder("id", stringType.getType()).build());
        // Chart position entries: track_id, title and position as strings, plus the id of each
        // linked cms_chart_editions object.
        chartFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("track_id", stringType.getType()).build(),
                new CompiledField.Builder("title", stringType.getType()).build(),
                new CompiledField.Builder("position", stringType.getType()).build(),
                new CompiledField.Builder("cms_chart_editions", CmsChartEditions.Companion.getType())
                        .selections(idFields)
                        .build()
        });
        // Plain string leaves for the classical_data object selected under albumFields.
        composerFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("composer", stringType.getType()).build(),
                new CompiledField.Builder("ensemble", stringType.getType()).build(),
                new CompiledField.Builder("conductor", stringType.getType()).build(),
                new CompiledField.Builder("soloist_ensemble", stringType.getType()).build(),
                new CompiledField.Builder("complete_work", stringType.getType()).build(),
                new CompiledField.Builder("label_number", stringType.getType()).build(),
                new CompiledField.Builder("label", stringType.getType()).build()
        });
        // Fields of each radio_tracks entry. classical_data carries a CompiledCondition on
        // withClassicalData with inverted set to false, which Apollo treats as an include
        // condition. That field and its composerFields subtree are requested only when that
        // variable is true, so the operation needs that variable as well as channel.
        albumFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", stringType.getType()).build(),
                new CompiledField.Builder("slug", stringType.getType()).build(),
                new CompiledField.Builder("artist", stringType.getType()).build(),
                new CompiledField.Builder("name", stringType.getType()).build(),
                new CompiledField.Builder("summary", stringType.getType()).build(),
                new CompiledField.Builder("cover_url", stringType.getType()).build(),
                new CompiledField.Builder("classical_data", RadioClassicalTrack.Companion.getCacheKey())
                        .condition(CollectionsKt.listOf(new CompiledCondition("withClassicalData", false)))
                        .selections(composerFields)
                        .build()
        });
        // One element of the track-play data list: its from and until values, artist and song, the
        // nested chart position entries, and the linked radio_tracks with the albumFields
        // selection.
        chartEditionFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", stringType.getType()).build(),
                new CompiledField.Builder("from", stringType.getType()).build(),
                new CompiledField.Builder("until", stringType.getType()).build(),
                new CompiledField.Builder("artist", stringType.getType()).build(),
                new CompiledField.Builder("song", stringType.getType()).build(),
                new CompiledField.Builder("cms_chart_edition_positions", CmsChartEditionPositions.Companion.getType())
                        .selections(chartFields)
                        .build(),
                (new CompiledField.Builder("radio_tracks", RadioTracks.Companion.getType())
                        .selections(albumFields)).build()
        });

        // Wraps the element type in CompiledListType, so data is read as a list whose elements
        // each use chartEditionFields.
        chartDataFields = CollectionsKt.listOf(
                new CompiledField.Builder("data", new CompiledListType(TelroRoPlay.Companion.getType()))
                        .selections(chartEditionFields).build());

        // Requests url with height 600 and width 600 as literal argument values rather than
        // variables, so the size cannot change per request.
        urlSizedFields = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{
                        new CompiledArgument.Builder("height", 600).build(),
                        new CompiledArgument.Builder("width", 600).build(),
                })).build());

        // Photo assets nested inside radio_programmes, each giving only the 600 by 600 url.
        photoAssetsFields = CollectionsKt.listOf(new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getCacheKey())
                .selections(urlSizedFields).build());

        // The same url selection with the same two 600 arguments, used under the broadcast's own
        // radio_photo_assets field.
        urlFields = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{
                        new CompiledArgument.Builder("height", 600).build(),
                        new CompiledArgument.Builder("width", 600).build()
                })).build());
        // Three single-field leaves follow: broadcaster name, presenter name and the player's mid.
        broadcasterFields = CollectionsKt.listOf(new CompiledField.Builder("name", stringType.getType()).build());
        presenterFields = CollectionsKt.listOf(new CompiledField.Builder("name", stringType.getType()).build());
        playerFields = CollectionsKt.listOf(new CompiledField.Builder("mid", stringType.getType()).build());
        // One element of the broadcasts data list. Besides its own strings it selects photos
        // twice, once through radio_programmes and once directly. core_broadcasters and
        // radio_presenters are list types, so each can yield zero or more names.
        programmeFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", stringType.getType()).build(),
                new CompiledField.Builder("from", stringType.getType()).build(),
                new CompiledField.Builder("until", stringType.getType()).build(),
                new CompiledField.Builder("name", stringType.getType()).build(),
                new CompiledField.Builder("slug", stringType.getType()).build(),
                new CompiledField.Builder("description", stringType.getType()).build(),
                new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getCacheKey())
                        .selections(photoAssetsFields)
                        .build(),
                new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getCacheKey())
                        .selections(urlFields)
                        .build(),
                new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcastersQuery.Companion.getQuery()))
                        .selections(broadcasterFields)
                        .build(),
                new CompiledField.Builder("radio_presenters", new CompiledListType(RadioPresenters.Companion.getCacheKey()))
                        .selections(presenterFields)
                        .build(),
                new CompiledField.Builder("player", Player2.Companion.getType())
                        .selections(playerFields)
                        .build()
        });

        // Uses the same list wrapping as chartDataFields, here over broadcast elements selected
        // with programmeFields.
        broadcastsDataFields = CollectionsKt.listOf(
                new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getType())).selections(programmeFields).build()
        );

        // Assigned last because it uses both data lists. radio_track_plays passes the channel
        // variable plus limit 1, order_by from and order_direction desc, so at most one play comes
        // back. For plays starting at 10:00, 10:04 and 10:07, only the 10:07 one is returned.
        // radio_broadcasts passes the same channel variable and date_range current. All arguments
        // other than channel are fixed literals in the tree.
        rootFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("radio_track_plays",  TelroRoPlayPagination.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", new CompiledVariable("channel"))).build(), (new CompiledArgument.Builder("limit", 1)).build(), (new CompiledArgument.Builder("order_by", "from")).build(), (new CompiledArgument.Builder("order_direction", "desc")).build()})).selections(chartDataFields).build(), (new CompiledField.Builder("radio_broadcasts",  RadioBroadcastsPagination.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", new CompiledVariable("channel"))).build(), (new CompiledArgument.Builder("date_range", "current")).build()})).selections(broadcastsDataFields).build()});

    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private RadioQueries() {}
}

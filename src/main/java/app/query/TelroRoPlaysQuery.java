/*
 * Holds the static field tree for the radio_track_plays of a channel in a date range, one
 * caller-chosen page at a time. The static block builds it innermost first: the track selection,
 * then the per-play fields, then the page with total and data, then the root field. Each play
 * carries its own times and names, plus a nested radio_tracks object read through the listing
 * fields of RecordingFieldSet.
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
import app.graphql.fields.RecordingFieldSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.graphql2.IntScalar;
import app.graphql2.TelroRoPlay;
import app.graphql2.TelroRoPlayPagination;
import app.graphql2.RadioTracks;
import app.graphql2.StringScalar;

// Selection set for the radio_track_plays root field, newest plays first.
public final class TelroRoPlaysQuery {
    public static final TelroRoPlaysQuery INSTANCE = new TelroRoPlaysQuery();
    private static final List<CompiledSelection> trackFields;
    private static final List<CompiledField> playFields;
    private static final List<CompiledField> pageFields;
    private static final List<CompiledField> rootFields;

    public final List<CompiledField> getRootFields() {
        return rootFields;
    }

    private TelroRoPlaysQuery() {
    }

    static {
        // radio_tracks is requested with a non-null __typename and an inline fragment on
        // radio_tracks, so the listing fields apply only when the nested object reports that type.
        trackFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(), new CompiledFragment.Builder("radio_tracks", CollectionsKt.listOf("radio_tracks")).selections(RecordingFieldSet.INSTANCE.getListingFields()).build()});
        // The play's own fields are nullable strings. radio_tracks is a single object, not a list,
        // because its type is not wrapped in CompiledListType.
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("from", StringScalar.Companion.getType()).build(), new CompiledField.Builder("until", StringScalar.Companion.getType()).build(), new CompiledField.Builder("artist", StringScalar.Companion.getType()).build(), new CompiledField.Builder("song", StringScalar.Companion.getType()).build(), new CompiledField.Builder("radio_tracks", RadioTracks.Companion.getType()).selections(trackFields).build()});
        playFields = listOf;
        // total is non-null, so a caller can size its paging: with limit 25 and a total of 60,
        // three pages cover all plays.
        pageFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total", new CompiledNotNullType(IntScalar.Companion.getType())).build(), new CompiledField.Builder("data", new CompiledListType(TelroRoPlay.Companion.getType())).selections(playFields).build()});
        // order_by from and order_direction desc are literals, so callers cannot change the sort.
        // date_range reads the variable dateRange, whereas the broadcast queries read date.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("radio_track_plays", TelroRoPlayPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("date_range", new CompiledVariable("dateRange")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("order_by", "from").build(), new CompiledArgument.Builder("order_direction", "desc").build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build()})).selections(pageFields).build());
    }
}

/*
 * Builds, once at class load, the Apollo compiled selection tree for a chart-editions operation,
 * and the singleton's getter hands out its root. The static block works from the leaves upward:
 * the track fragment, then the position fields, then the edition fields, then the data list, then
 * the root cms_chart_editions field. Each level takes the list built just before it as its
 * selections. Callers supply the variables channel, id and limit; every other argument is a
 * literal. The lists are static and shared, so every caller receives the same objects.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import app.graphql.fields.RecordingFieldSet;
import app.graphql2.BooleanScalar;
import app.graphql2.CmsAssets;
import app.graphql2.CmsChartEditionPositions;
import app.graphql2.CmsChartEditions;
import app.graphql2.CmsChartEditionsPagination;
import app.graphql2.CmsCharts;
import app.graphql2.IntScalar;
import app.graphql2.RadioTracks;
import app.graphql2.StringScalar;
import java.util.List;

public final class ChartEditionsQuery {
    public static final ChartEditionsQuery INSTANCE = new ChartEditionsQuery();

    /**
     * Root of the tree, assigned last in the static block because it wraps every other list.
     */
    private static final List chartEditionsSelections;
    /**
     * Given its value in the declaration rather than in the static block, and placed above that
     * block. Static initializers run in textual order, so this list and imageSelections are ready
     * when the block reads them. Moving either below the block is rejected by the compiler as a
     * forward reference.
     */
    private static final List chartSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("title", StringScalar.Companion.getType()).build(), new CompiledField.Builder("show_previous_positions", BooleanScalar.Companion.getType()).build()});
    private static final List chartsSelections;
    private static final List dataSelections;
    /**
     * Asks for the image url with literal height and width arguments of 600, so every position
     * image is requested at the same size.
     */
    private static final List imageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringScalar.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", Integer.valueOf(600)).build(), new CompiledArgument.Builder("width", Integer.valueOf(600)).build()})).build());
    private static final List positionSelections;
    private static final List trackSelections;

    private ChartEditionsQuery() {
    }

    static {
        // __typename is selected next to the fragment so that Apollo can read each track's
        // concrete type and apply the radio_tracks fragment only when it matches.
        CompiledSelection[] trackFields = new CompiledSelection[2];
        trackFields[0] = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build();
        CompiledFragment.Builder builder = new CompiledFragment.Builder("radio_tracks", CollectionsKt.listOf("radio_tracks"));
        // The fragment's fields come from RecordingFieldSet, so editing that shared list changes
        // what this query fetches for each track.
        trackFields[1] = builder.selections(RecordingFieldSet.INSTANCE.getListingFields()).build();
        trackSelections = CollectionsKt.listOf(trackFields);
        CompiledField[] positionFields = new CompiledField[9];
        positionFields[0] = new CompiledField.Builder("position", StringScalar.Companion.getType()).build();
        positionFields[1] = new CompiledField.Builder("track_id", StringScalar.Companion.getType()).build();
        positionFields[2] = new CompiledField.Builder("title", StringScalar.Companion.getType()).build();
        positionFields[3] = new CompiledField.Builder("artist", StringScalar.Companion.getType()).build();
        positionFields[4] = new CompiledField.Builder("last_position", StringScalar.Companion.getType()).build();
        positionFields[5] = new CompiledField.Builder("total_positions", StringScalar.Companion.getType()).build();
        positionFields[6] = new CompiledField.Builder("broadcast_time", StringScalar.Companion.getType()).build();
        positionFields[7] = new CompiledField.Builder("cms_image", CmsAssets.Companion.getType()).selections(imageSelections).build();
        positionFields[8] = new CompiledField.Builder("track", RadioTracks.Companion.getType()).selections(trackSelections).build();
        positionSelections = CollectionsKt.listOf(positionFields);
        // The positions list is limited by the operation variable limit, while position_count is
        // selected as a separate integer next to it.
        chartsSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("cms_charts", CmsCharts.Companion.getType()).selections(chartSelections).build(), new CompiledField.Builder("id", StringScalar.Companion.getType()).build(), new CompiledField.Builder("featured_start_date", StringScalar.Companion.getType()).build(), new CompiledField.Builder("featured_end_date", StringScalar.Companion.getType()).build(), new CompiledField.Builder("position_count", IntScalar.Companion.getType()).build(), new CompiledField.Builder("positions", new CompiledListType(CmsChartEditionPositions.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build())).selections(positionSelections).build()});
        dataSelections = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsChartEditions.Companion.getType())).selections(chartsSelections).build());
        // The chart_id argument reads the variable named id, not chart_id, so the variables map
        // must use the key id. The current argument is pinned to the literal 1.
        chartEditionsSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_chart_editions", CmsChartEditionsPagination.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("chart_id", new CompiledVariable("id")).build(), new CompiledArgument.Builder("current", Integer.valueOf(1)).build()})).selections(dataSelections).build());
    }

    /**
     * Returns the same static list on every call; nothing is rebuilt.
     */
    public final List<CompiledSelection> getChartEditionsSelections() {
        return chartEditionsSelections;
    }
}

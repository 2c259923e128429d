package app.query;

import app.apollo.Argument;
import app.apollo.InlineFragment;
import app.apollo.Selection;
import app.apollo.Variable;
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
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.h_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Holds the field tree for the "cms_chart_editions" request. Callers must bind the variables
 * "channel", "id" and "limit".
 */
public final class ChartEditionsQuery {
    public static final ChartEditionsQuery INSTANCE = new ChartEditionsQuery();

    private static final List chartEditionsSelections;
    private static final List chartSelections = j_2.r(new g_2[]{new g_2.a_2("id", StringScalar.Companion.getType()).c(), new g_2.a_2("title", StringScalar.Companion.getType()).c(), new g_2.a_2("show_previous_positions", BooleanScalar.Companion.getType()).c()});
    private static final List chartsSelections;
    private static final List dataSelections;
    /**
     * Chart position images are requested at a fixed 600 by 600 size, whatever the caller needs.
     */
    private static final List imageSelections = j_2.e(new g_2.a_2("url", StringScalar.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("height", Integer.valueOf(600)).build(), new Argument.Builder("width", Integer.valueOf(600)).build()})).c());
    private static final List positionSelections;
    private static final List trackSelections;

    private ChartEditionsQuery() {
    }

    static {
        // chartSelections and imageSelections are set in their declarations. Those run before this
        // block, which nests both, so the declarations must stay above it.
        Selection[] trackFields = new Selection[2];
        trackFields[0] = new g_2.a_2("__typename", h_2.b(StringScalar.Companion.getType())).c();
        // The listing fields apply only when the track's type is "radio_tracks". For any other
        // type, only "__typename" comes back.
        InlineFragment.Builder builder = new InlineFragment.Builder("radio_tracks", j_2.e("radio_tracks"));
        trackFields[1] = builder.selections(RecordingFieldSet.INSTANCE.getListingFields()).build();
        trackSelections = j_2.r(trackFields);
        // The array size must match the nine slots filled below. A slot left unfilled would put
        // null into the list.
        g_2[] positionFields = new g_2[9];
        positionFields[0] = new g_2.a_2("position", StringScalar.Companion.getType()).c();
        positionFields[1] = new g_2.a_2("track_id", StringScalar.Companion.getType()).c();
        positionFields[2] = new g_2.a_2("title", StringScalar.Companion.getType()).c();
        positionFields[3] = new g_2.a_2("artist", StringScalar.Companion.getType()).c();
        positionFields[4] = new g_2.a_2("last_position", StringScalar.Companion.getType()).c();
        positionFields[5] = new g_2.a_2("total_positions", StringScalar.Companion.getType()).c();
        positionFields[6] = new g_2.a_2("broadcast_time", StringScalar.Companion.getType()).c();
        positionFields[7] = new g_2.a_2("cms_image", CmsAssets.Companion.getType()).e(imageSelections).c();
        positionFields[8] = new g_2.a_2("track", RadioTracks.Companion.getType()).e(trackSelections).c();
        positionSelections = j_2.r(positionFields);
        // The "limit" variable caps only the nested "positions" list. "position_count" reports the
        // edition's count separately.
        chartsSelections = j_2.r(new g_2[]{new g_2.a_2("cms_charts", CmsCharts.Companion.getType()).e(chartSelections).c(), new g_2.a_2("id", StringScalar.Companion.getType()).c(), new g_2.a_2("featured_start_date", StringScalar.Companion.getType()).c(), new g_2.a_2("featured_end_date", StringScalar.Companion.getType()).c(), new g_2.a_2("position_count", IntScalar.Companion.getType()).c(), new g_2.a_2("positions", h_2.a(CmsChartEditionPositions.Companion.getType())).b(j_2.e(new Argument.Builder("limit", new Variable("limit")).build())).e(positionSelections).c()});
        dataSelections = j_2.e(new g_2.a_2("data", h_2.a(CmsChartEditions.Companion.getType())).e(chartsSelections).c());
        // The chart is picked by the variable named "id", sent as the argument "chart_id".
        // "current" is fixed at 1.
        chartEditionsSelections = j_2.e(new g_2.a_2("cms_chart_editions", CmsChartEditionsPagination.Companion.getType()).b(j_2.r(new Argument[]{new Argument.Builder("channel", new Variable("channel")).build(), new Argument.Builder("chart_id", new Variable("id")).build(), new Argument.Builder("current", Integer.valueOf(1)).build()})).e(dataSelections).c());
    }

    public final List getChartEditionsSelections() {
        return chartEditionsSelections;
    }
}

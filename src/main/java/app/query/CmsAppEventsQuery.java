/*
 * Builds, once at class load, the Apollo compiled selection tree for the cms_app_events query
 * filtered by the channel variable, and exposes it through getSelections. The static block builds
 * from the leaves upward: image url lists, the three headline variant lists, the headline union,
 * the event data fields, then the data wrapper and the root, because each level needs its children
 * already built. Each event returns its id, title, two boolean banner flags, background and icon
 * image urls, and a list of headlines. Each headline resolves to a chart, a landing page or an
 * external url, depending on its concrete type.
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
import app.graphql2.BooleanScalar;
import app.graphql2.CmsAppEvents;
import app.graphql2.CmsAppEventsPagination;
import app.graphql2.CmsAppHeadlineHeadlineUnion;
import app.graphql2.CmsAssets;
import app.graphql2.CmsCharts;
import app.graphql2.CmsLandingPages;
import app.graphql2.StringScalar;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled selection set of the cms_app_events query of a channel. */
public final class CmsAppEventsQuery {
    public static final CmsAppEventsQuery INSTANCE = new CmsAppEventsQuery();
    /**
     * One list per level of the tree. The three headline lists each hold the selection of one
     * union member type.
     */
    private static final List cmsImageBackground;
    private static final List cmsImageIcon;
    private static final List cmsChart;
    private static final List chartHeadline;
    private static final List cmsLandingPage;
    private static final List landingPageHeadline;
    private static final List customUrlHeadline;
    private static final List headline;
    private static final List data;
    private static final List cmsAppEvents;
    private static final List root;

    private CmsAppEventsQuery() {
    }

    static {
        StringScalar.Companion stringScalar;
        // The background and icon images each get their own url-only list. The contents are
        // identical, so changing one image's selection does not touch the other.
        cmsImageBackground = CollectionsKt.listOf(new CompiledField.Builder("url", (stringScalar = StringScalar.Companion).getType()).build());
        cmsImageIcon = CollectionsKt.listOf(new CompiledField.Builder("url", stringScalar.getType()).build());
        cmsChart = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringScalar.getType()).build(),
                new CompiledField.Builder("title", stringScalar.getType()).build()});
        // The chart variant of a headline selects the nested cms_chart object's id and title.
        chartHeadline = CollectionsKt.listOf(new CompiledField.Builder("cms_chart", CmsCharts.Companion.getType()).selections(cmsChart).build());
        cmsLandingPage = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("slug", stringScalar.getType()).build(),
                new CompiledField.Builder("app_url", stringScalar.getType()).build()});
        // The landing page variant selects the nested page's slug and app_url.
        landingPageHeadline = CollectionsKt.listOf(new CompiledField.Builder("cms_landing_page", CmsLandingPages.Companion.getType())
                .selections(cmsLandingPage).build());
        // The custom url variant has no nested object and selects only the external_url string.
        customUrlHeadline = CollectionsKt.listOf(new CompiledField.Builder("external_url", stringScalar.getType()).build());
        // __typename is non-null, and each of the three fragments lists a single possible type. By
        // GraphQL rules, a headline whose type matches none of these fragments comes back with
        // only __typename.
        headline = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(stringScalar.getType())).build(),
                new CompiledFragment.Builder("cms_app_headline_chart", CollectionsKt.listOf("cms_app_headline_chart")).selections(chartHeadline).build(),
                new CompiledFragment.Builder("cms_app_headline_landing_page",
                CollectionsKt.listOf("cms_app_headline_landing_page")).selections(landingPageHeadline).build(),
                new CompiledFragment.Builder("cms_app_headline_custom_url", CollectionsKt.listOf("cms_app_headline_custom_url"))
                .selections(customUrlHeadline).build()});
        BooleanScalar.Companion booleanScalar;
        CmsAssets.Companion cmsAssets;
        // Both banner_location fields are boolean flags; all the other leaf fields in this file
        // are strings.
        data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringScalar.getType()).build(),
                new CompiledField.Builder("title", stringScalar.getType()).build(),
                new CompiledField.Builder("banner_location_menu", (booleanScalar = BooleanScalar.Companion).getType()).build(),
                new CompiledField.Builder("banner_location_homepage", booleanScalar.getType()).build(),
                new CompiledField.Builder("cms_image_background", (cmsAssets = CmsAssets.Companion).getType()).selections(cmsImageBackground).build(),
                new CompiledField.Builder("cms_image_icon", cmsAssets.getType()).selections(cmsImageIcon).build(),
                new CompiledField.Builder("headline", new CompiledListType(CmsAppHeadlineHeadlineUnion.Companion.getType()))
                .selections(headline).build()});
        cmsAppEvents = CollectionsKt.listOf(new CompiledField.Builder("data",
                new CompiledListType(CmsAppEvents.Companion.getType())).selections(data).build());
        // channel is the only argument and comes from the operation variable of the same name, so
        // that variable must be set on every call.
        root = CollectionsKt.listOf(new CompiledField.Builder("cms_app_events", CmsAppEventsPagination.Companion.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build())).selections(cmsAppEvents).build());
    }

    /**
     * Returns the shared root list that the static block built.
     */
    public final List<CompiledSelection> getSelections() {
        return root;
    }
}

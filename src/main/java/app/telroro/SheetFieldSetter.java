/*
 * Assigns the given PageViewTracker to the sheet's trackPageLoad field; a null sheet causes a
 * NullPointerException.
 */
package app.telroro;

import analytics.tracking.PageViewTracker;

import nl.obleria.npo.presentation.chart.telroro.ChartTelroRoBottomSheet;

public abstract class SheetFieldSetter {

    public static void setSheetField(
            ChartTelroRoBottomSheet sheet,
            PageViewTracker tracker) {
        sheet.trackPageLoad = tracker;
    }
}

/*
 * Declares injection into a ChartTelroRoBottomSheet, which HiltBottomSheetFragment obtains from
 * its component.
 */
package app.telroro;

import nl.obleria.npo.presentation.chart.telroro.ChartTelroRoBottomSheet;

public interface SheetInjector {
    void inject(ChartTelroRoBottomSheet sheet);
}

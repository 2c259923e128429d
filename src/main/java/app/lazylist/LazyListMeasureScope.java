/*
 * Measure scope that adds measuring of the item at an index, returning a List.
 */
package app.lazylist;

import java.util.List;

public interface LazyListMeasureScope extends androidx.compose.ui.layout.MeasureScope {

    List measure(int index, long constraints);
}

package app.lazylist;

import java.util.List;

public interface LazyListMeasureScope extends androidx.compose.ui.layout.b_2 {

    /**
     * Constraints arrive packed in a long; the result is a raw List.
     */
    List measure(int index, long constraints);
}

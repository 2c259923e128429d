/*
 * Keeps two Compose MutableIntState counters, horizontal and vertical, that both start at
 * Integer.MAX_VALUE. setCounters overwrites both, so snapshot readers of those states see the new
 * values.
 */
package app.session;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class SlotCounters implements Counters {
    private MutableIntState horizontalCounter;
    private MutableIntState verticalCounter;

    public SlotCounters() {
        // Integer.MAX_VALUE is what both states hold until setCounters is first called.
        this.horizontalCounter = SnapshotIntStateKt.mutableIntStateOf(Integer.MAX_VALUE);
        this.verticalCounter = SnapshotIntStateKt.mutableIntStateOf(Integer.MAX_VALUE);
    }

    /**
     * Writes horizontal then vertical as two separate state writes.
     */
    public final void setCounters(int horizontal, int vertical) {
        this.horizontalCounter.setIntValue(horizontal);
        this.verticalCounter.setIntValue(vertical);
    }
}

package app.session;

import app.mutable.MutableIntState;
import app.mutable.MutableStateFactory;

public final class SlotCounters implements Counters {
    private MutableIntState horizontalCounter;
    private MutableIntState verticalCounter;

    public SlotCounters() {
        // Both counters start at Integer.MAX_VALUE until setCounters supplies values.
        this.horizontalCounter = MutableStateFactory.create(Integer.MAX_VALUE);
        this.verticalCounter = MutableStateFactory.create(Integer.MAX_VALUE);
    }

    public final void setCounters(int horizontal, int vertical) {
        this.horizontalCounter.set(horizontal);
        this.verticalCounter.set(vertical);
    }
}

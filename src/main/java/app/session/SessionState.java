/*
 * LazyListItemProvider that also exposes a raw items List, its SlotCounters and a LazyListIndex
 * through navigation().
 */
package app.session;

import java.util.List;

import app.lazylist.LazyListIndex;
import app.lazylist.LazyListItemProvider;

public interface SessionState extends LazyListItemProvider {
    public abstract List items();

    public abstract SlotCounters counters();

    public abstract LazyListIndex navigation();
}

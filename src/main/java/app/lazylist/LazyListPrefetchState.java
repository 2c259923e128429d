/*
 * Forwards prefetch requests to a requester that can be set or cleared at any time.
 * schedulePrefetch never returns null: when no requester is set, or when the requester returns
 * null, it hands back the shared no-op handle, so callers can always call cancel.
 */
package app.lazylist;

public final class LazyListPrefetchState {
    private PrefetchRequester requester;

    public final PrefetchHandle schedulePrefetch(int index, long offset) {
        PrefetchRequester requester = this.requester;
        if (requester != null) {
            PrefetchHandle handle = requester.requestPrefetch(index, offset);
            if (handle != null) {
                return handle;
            }
        }

        return NoOpCancellable.INSTANCE;
    }

    public final void setRequester(PrefetchRequester requester) {
        this.requester = requester;
    }

    public interface PrefetchHandle {

        void cancel();
    }

    public interface PrefetchRequester {

        PrefetchHandle requestPrefetch(int index, long offset);
    }
}

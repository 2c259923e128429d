/*
 * Shared singleton handle whose cancel does nothing, used when no real prefetch exists.
 */
package app.lazylist;

final class NoOpCancellable implements LazyListPrefetchState.PrefetchHandle {
    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public void cancel() {
    }

    private NoOpCancellable() {
    }
}

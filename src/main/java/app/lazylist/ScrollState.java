/*
 * Scroll contract; scrollBy and scrollToItem take a Continuation and so are suspending calls.
 */
package app.lazylist;

public interface ScrollState {

    boolean canScroll();

    androidx.compose.ui.unit.Density getDensity();

    float getCurrentPosition();

    Object scrollBy(float delta, kotlin.coroutines.Continuation continuation);

    Object scrollToItem(int index, kotlin.coroutines.Continuation continuation);
}

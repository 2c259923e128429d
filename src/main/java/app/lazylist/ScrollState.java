package app.lazylist;

/**
 * Scrolling calls take continuations; position is a float, not an item index.
 */
public interface ScrollState {

    boolean canScroll();

    o1.b_2 getDensity();

    float getCurrentPosition();

    Object scrollBy(float delta, rf.a_2 continuation);

    Object scrollToItem(int index, rf.a_2 continuation);
}

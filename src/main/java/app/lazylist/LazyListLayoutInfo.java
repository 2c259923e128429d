/*
 * Exposes the first and last index, spacing, orientation and a remeasure request.
 */
package app.lazylist;

public interface LazyListLayoutInfo {

    int getFirstIndex();

    int getLastIndex();

    int getSpacing();

    boolean isVertical();

    void remeasure();
}

/*
 * Builds a fresh ItemModels key wrapping the given index on each call.
 */
package app.lazylist;

public abstract class ItemKeyHolder {

    public static final Object createKey(int index) {
        return new ItemModels(index);
    }
}

/*
 * beyondBoundsUnsupported never returns normally. It always throws an IllegalStateException,
 * despite its Void return type.
 */
package app.lazylist;

public abstract class LazyListBounds {

    public static final Void beyondBoundsUnsupported() {
        return throwBeyondBoundsError();
    }

    private static final Void throwBeyondBoundsError() {
        throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction"
                .toString());
    }
}

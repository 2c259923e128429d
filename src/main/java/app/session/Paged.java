/*
 * Reports an int page count and a raw, untyped List of page items.
 */
package app.session;

import java.util.List;

public interface Paged {
    public abstract int pageCount();

    public abstract List pageItems();
}

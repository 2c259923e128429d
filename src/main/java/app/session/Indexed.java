/*
 * Contract for objects that expose an int position through getIndex().
 */
package app.session;

public interface Indexed {
    public abstract int getIndex();
}

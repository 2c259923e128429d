/*
 * Contract for any object that reports an int count through count().
 */
package app.api;

public interface Countable {
    public abstract int count();
}

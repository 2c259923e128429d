/*
 * Creates one Object at class load and returns that same instance.
 */
package app.serialization;

public abstract class Sentinel {
    private static final Object instance = new Object();

    public static final Object getInstance() {
        return instance;
    }
}

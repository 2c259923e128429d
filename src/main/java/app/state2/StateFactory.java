/*
 * Returns a new ResponseInterceptor on every call, with nothing cached.
 */
package app.state2;

public abstract class StateFactory {

    public static final ResponseInterceptor create() {
        return new ResponseInterceptor();
    }
}

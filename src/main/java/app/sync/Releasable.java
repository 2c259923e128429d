/*
 * acquire takes a Continuation and suspends; release is its non-suspending counterpart.
 */
package app.sync;

public interface Releasable {

    Object acquire(kotlin.coroutines.Continuation continuation);

    void release();
}

package app.sync;

/**
 * Pairs an acquire that takes a continuation with an argument-free release.
 */
public interface Releasable {

    Object acquire(rf.a_2 continuation);

    void release();
}

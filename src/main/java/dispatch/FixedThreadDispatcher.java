/*
 * A TaskQueue subclass that only fixes the superclass constructor flag to false.
 */
package dispatch;

import concurrency.TaskQueue;

public final class FixedThreadDispatcher extends TaskQueue {

    public FixedThreadDispatcher() {
        super(false);
    }
}

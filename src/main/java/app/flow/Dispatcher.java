/*
 * Contract for dispatching a Task, comparing two objects, resuming with an object and exposing a
 * CoroutineContext.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import app.coroutines.Task;

public interface Dispatcher {
    public abstract void dispatch(Task task);

    public abstract boolean matches(Object obj, Object obj2);

    public abstract void resume(Object obj);

    public abstract CoroutineContext getContext();
}

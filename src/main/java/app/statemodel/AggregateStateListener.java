/*
 * Combines nineteen callback interfaces into one type and declares nothing of its own. One object
 * of this type can be passed wherever any of those listeners is expected.
 */
package app.statemodel;

import statecallbacks.ConcertClickListener;
import statecallbacks.PollResponseCallback;
import statecallbacks.StateCallback;
import statecallbacks.StateConsumer;
import statecallbacks.StateHandler;
import statecallbacks.StateHook;
import statecallbacks.StateMonitor;
import statecallbacks.StateNotifier;
import statecallbacks.StateObserver;
import statecallbacks.StateProcessor;
import statecallbacks.StateReader;
import statecallbacks.StateReceiver;
import statecallbacks.StateReporter;
import statecallbacks.StateResponder;
import statecallbacks.StateSink;
import statecallbacks.StateSubscriber;
import statecallbacks.StateTracker;
import statecallbacks.StateUpdater;
import statecallbacks.StateWatcher;

/**
 * A concrete implementer must supply every abstract method from all of these interfaces. Methods
 * that share a signature across them collapse into one.
 */
public interface AggregateStateListener extends ConcertClickListener, PollResponseCallback, StateObserver, StateReceiver, StateConsumer, StateHandler, StateWatcher, StateSubscriber, StateSink, StateCallback, StateNotifier, StateReporter, StateMonitor, StateTracker, StateResponder, StateHook, StateReader, StateUpdater, StateProcessor {
}

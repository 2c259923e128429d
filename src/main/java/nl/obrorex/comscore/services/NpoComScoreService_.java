/*
 * Provides a single lazily created NpoComScoreService whose event and label calls are moved onto
 * background execution. The first getInstance_ call builds the instance from the application
 * context. init_ then stores that context in mRootContext and calls onAfterInject. After that,
 * every call returns the same object. sendEvent and setClipLabels each queue a BackgroundExecutor
 * task that invokes the parent implementation. The caller therefore never waits for the work.
 * Failures inside the task are handed to the default uncaught exception handler.
 */
package nl.obrorex.comscore.services;

import android.content.Context;

import com.comscore.streaming.StreamSenseEventType;

import java.util.Map;

import nl.obrorex.comscore.annotations.Nullable;
import nl.obrorex.comscore.data.ComScoreConfiguration;
import nl.obrorex.comscore.event.ComScoreEventType;
import nl.obrorex.comscore.scripting.VariableProvider;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NpoComScoreService_
    extends NpoComScoreService
{

    /**
     * Context captured by the private constructor; init_ copies it into mRootContext.
     */
    private Context context_;
    /**
     * Created once and reused; a context passed to later getInstance_ calls has no effect.
     */
    private static NpoComScoreService_ instance_;

    private NpoComScoreService_(Context context) {
        context_ = context;
    }

    public static NpoComScoreService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The previous view-change notifier is saved, replaced by null during construction,
            // and restored afterwards.
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context so the shared instance does not hold the caller's
            // context.
            instance_ = new NpoComScoreService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * mRootContext is assigned before onAfterInject is called.
     */
    private void init_() {
        mRootContext = context_;
        onAfterInject();
    }

    /**
     * Queues the parent streaming sendEvent and returns at once.
     */
    @Override
    public void sendEvent(final ComScoreConfiguration comScoreConfig, final StreamSenseEventType eventType, final long position, final Map<String, String> clipLabels, @Nullable final VariableProvider variableProvider) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NpoComScoreService_.super.sendEvent(comScoreConfig, eventType, position, clipLabels, variableProvider);
                } catch (Throwable e) {
                    // A Throwable thrown on the executor thread goes to the default uncaught
                    // exception handler instead of the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Named-event variant, deferred in the same way as the streaming overload.
     */
    @Override
    public void sendEvent(final ComScoreConfiguration comScoreConfig, final ComScoreEventType eventType, final String eventName, final Map<String, String> labels, @Nullable final VariableProvider variableProvider) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NpoComScoreService_.super.sendEvent(comScoreConfig, eventType, eventName, labels, variableProvider);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Label updates are deferred as well; nothing in this method orders them against queued
     * sendEvent tasks.
     */
    @Override
    public void setClipLabels(final ComScoreConfiguration comScoreConfig, final Map<String, String> clipLabels, @Nullable final VariableProvider variableProvider) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NpoComScoreService_.super.setClipLabels(comScoreConfig, clipLabels, variableProvider);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

/*
 * Provides one process-wide ComScoreService whose three operations run off the calling thread.
 * getInstance_ creates the instance lazily from the application context, and init_ then copies
 * that context into mRootContext before running onAfterInject. Each override wraps the matching
 * parent method in a BackgroundExecutor task, so the caller returns immediately and the parent
 * work runs later. A Throwable raised by that work goes to the default uncaught exception handler,
 * not back to the caller.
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

public final class ComScoreService_
    extends ComScoreService
{

    /**
     * Application context kept from construction and read only by init_.
     */
    private Context context_;
    /**
     * Shared instance, created on the first getInstance_ call; later calls reuse it and ignore
     * their context argument.
     */
    private static ComScoreService_ instance_;

    private ComScoreService_(Context context) {
        context_ = context;
    }

    /**
     * The current view-change notifier is swapped for null while the instance is built and
     * initialised, then put back.
     */
    public static ComScoreService_ getInstance_(Context context) {
        if (instance_ == null) {
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the caller's context, so the
            // long-lived instance keeps no reference to a short-lived context.
            instance_ = new ComScoreService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Sets mRootContext before onAfterInject runs.
     */
    private void init_() {
        mRootContext = context_;
        onAfterInject();
    }

    /**
     * Returns before the event is sent; the parent sendEvent runs later on the executor with the
     * same arguments.
     */
    @Override
    public void sendEvent(final ComScoreConfiguration comScoreConfig, final StreamSenseEventType eventType, final long position, final Map<String, String> clipLabels, @Nullable final VariableProvider variableProvider) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ComScoreService_.super.sendEvent(comScoreConfig, eventType, position, clipLabels, variableProvider);
                } catch (Throwable e) {
                    // Errors from the deferred call are passed to the default uncaught exception
                    // handler on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same deferral as the streaming overload, for named events with labels.
     */
    @Override
    public void sendEvent(final ComScoreConfiguration comScoreConfig, final ComScoreEventType eventType, final String eventName, final Map<String, String> labels, @Nullable final VariableProvider variableProvider) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ComScoreService_.super.sendEvent(comScoreConfig, eventType, eventName, labels, variableProvider);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Labels are applied asynchronously too; nothing here orders this task against tasks queued by
     * the sendEvent overloads.
     */
    @Override
    public void setClipLabels(final ComScoreConfiguration comScoreConfig, final Map<String, String> clipLabels, @Nullable final VariableProvider variableProvider) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ComScoreService_.super.setClipLabels(comScoreConfig, clipLabels, variableProvider);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

/*
 * Creates and caches a single RadioboxService per process and wires the application context into
 * the injected root context field.
 */
package nl.obleria.npo.radio1.data.radiobox.services;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RadioboxService_
    extends RadioboxService
{

    private Context context_;
    private static RadioboxService_ instance_;

    public static RadioboxService_ getInstance_(Context context) {
        // Only the first call builds the instance; later calls return it and ignore their context
        // argument. The view-change notifier is cleared while the bean is built and then restored.
        // The application context is stored rather than the one passed in.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RadioboxService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private RadioboxService_(Context context) {
        context_ = context;
    }

    private void init_() {
        mRootContext = context_;
    }

}

package app.telroro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nl.obleria.npo.presentation.chart.telroro.ChartTelroRoBottomSheet;

/**
 * Creates this fragment's component lazily and injects the sheet once, on the first attach call.
 */
public abstract class HiltBottomSheetFragment extends BaseFragment2 implements je.b_2 {

    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeContext() {
        if (componentContext == null) {
            // Built once from the super context and then reused by r() and both attach paths.
            componentContext = FragmentComponentManager.createContextWrapper(super.r(), this);
            // Captured with the wrapper; r() reads it when the super context is null.
            disableGetContext = ee.a_2.a(super.r());
        }
    }

    @Override
    public LayoutInflater A0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.A0(savedInstanceState);
        // The inflater is cloned so inflation uses a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object b() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void n0(Activity activity) {
        super.n0(activity);
        // A re-attach to a different activity fails here, using the message below.
        je.c_2.d(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public void o0(Context context) {
        super.o0(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public Context r() {
        // With no super context this returns null unless the flag is set. Otherwise the wrapper is
        // created on demand.
        if (super.r() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The field is volatile, so other threads see a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so a failing inject is never retried.
            injected = true;
            SheetInjector injector = (SheetInjector) b();
            // Throws ClassCastException unless the result is a ChartTelroRoBottomSheet.
            injector.inject((ChartTelroRoBottomSheet) je.d_2.a(this));
        }
    }
}

/*
 * Adds Hilt injection to SettingOverviewFragment, a BaseFragment subclass. Whichever onAttach
 * overload runs first creates the context wrapper and then injects the fragment through
 * SettingOverviewInjector; repeated calls change nothing. The FragmentComponentManager behind
 * generatedComponent is built lazily. getContext hands out the single stored wrapper while
 * attached.
 */
package nl.obleria.npo.presentation.setting.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import settingoverview.SettingOverviewInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SettingOverviewFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first attached base context and returned by getContext for the rest of
     * the fragment's life.
     */
    private ContextWrapper contextWrapper;

    private boolean hasParentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The layout id passes through to BaseFragment; package-private access limits subclasses to
     * this package.
     */
    Hilt_SettingOverviewFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Only the first thread to take the lock while the field is null builds the
                    // manager; others reuse it.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Guard first, so nested or repeated onAttach calls do not inject twice. The component
        // must implement SettingOverviewInjector for this cast to hold.
        if (!injected) {
            injected = true;
            ((SettingOverviewInjector) generatedComponent()).injectSettingOverviewFragment(UnsafeCasts.<SettingOverviewFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is handed to DefaultViewModelFactories as the delegate instead of
        // being returned directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects attaching to a second activity while a wrapper from the first one is still held.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only while detached with hasParentContext false. In every other case it
        // returns the stored wrapper, built here on first need.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeContext();
            return contextWrapper;
        }
    }
}

/*
 * Binds an already inflated screen whose root is a ConstraintLayout. Six views are exposed
 * directly: the app bar, coordinator, result list, progress bar, status text and content layout.
 * Six more sections are exposed as their own binding objects. bind walks the IDs in a fixed order;
 * for each nested section it finds that section's root view and passes it at once to the section's
 * bind method, keeping the returned object. The constructor runs only when every lookup succeeds;
 * otherwise the method throws with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.ViewIds;

public final class HomeBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding for the view found under ViewIds.headerLayout. The views inside it are
     * reached through this object, not through fields of this class.
     */
    @NonNull
    public final ExpandedSectionBinding headerLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final DetailHeaderBinding searchLayout;

    @NonNull
    public final RecyclerView resultList;

    /**
     * Looked up under ViewIds.loadingIndicator, so that ID, rather than one named after this
     * field, must exist in the layout.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * emptyState and errorState share the ButtonPanelBinding type but are built from two different
     * views, ViewIds.emptyState and ViewIds.errorState, so each holds its own panel.
     */
    @NonNull
    public final ButtonPanelBinding emptyState;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ButtonPanelBinding errorState;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Wraps the view under ViewIds.filterLayout. A BannerBinding is created from that view during
     * bind, before the footer is looked up.
     */
    @NonNull
    public final BannerBinding filterLayout;

    @NonNull
    public final HeaderBinding footerLayout;

    private HomeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ExpandedSectionBinding headerLayout,
            @NonNull CoordinatorLayout coordinator,
            @NonNull DetailHeaderBinding searchLayout,
            @NonNull RecyclerView resultList,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ButtonPanelBinding emptyState,
            @NonNull TextView statusText,
            @NonNull ButtonPanelBinding errorState,
            @NonNull ConstraintLayout contentLayout,
            @NonNull BannerBinding filterLayout,
            @NonNull HeaderBinding footerLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.coordinator = coordinator;
        this.searchLayout = searchLayout;
        this.resultList = resultList;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
        this.statusText = statusText;
        this.errorState = errorState;
        this.contentLayout = contentLayout;
        this.filterLayout = filterLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the root the binding was built from, typed as ConstraintLayout, so callers need no
     * cast to use it as the screen's root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Each successful lookup nests one level deeper. viewId is reassigned before every search
        // so that on failure it names the view that was not found; a missing RecyclerView, for
        // example, leaves viewId at ViewIds.resultList.
        int viewId = ViewIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, viewId);
        if (appBar != null) {
            viewId = ViewIds.headerLayout;
            View headerLayoutView = ViewBindings.findChildViewById(rootView, viewId);
            if (headerLayoutView != null) {
                // The nested bind runs as soon as its root is found, before later IDs are checked.
                // Any exception it raises leaves this method before the remaining views are
                // searched.
                ExpandedSectionBinding headerLayout = ExpandedSectionBinding.bind(headerLayoutView);
                viewId = ViewIds.coordinator;
                CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, viewId);
                if (coordinator != null) {
                    viewId = ViewIds.searchLayout;
                    View searchLayoutView = ViewBindings.findChildViewById(rootView, viewId);
                    if (searchLayoutView != null) {
                        DetailHeaderBinding searchLayout = DetailHeaderBinding.bind(searchLayoutView);
                        viewId = ViewIds.resultList;
                        RecyclerView resultList = ViewBindings.findChildViewById(rootView, viewId);
                        if (resultList != null) {
                            viewId = ViewIds.loadingIndicator;
                            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, viewId);
                            if (progressBar != null) {
                                viewId = ViewIds.emptyState;
                                View emptyStateView = ViewBindings.findChildViewById(rootView, viewId);
                                if (emptyStateView != null) {
                                    // The same ButtonPanelBinding.bind is called again below for
                                    // the error panel, giving two independent nested bindings.
                                    ButtonPanelBinding emptyState = ButtonPanelBinding.bind(emptyStateView);
                                    viewId = ViewIds.statusText;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (statusText != null) {
                                        viewId = ViewIds.errorState;
                                        View errorStateView = ViewBindings.findChildViewById(rootView, viewId);
                                        if (errorStateView != null) {
                                            ButtonPanelBinding errorState = ButtonPanelBinding.bind(errorStateView);
                                            viewId = ViewIds.contentLayout;
                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
                                            if (contentLayout != null) {
                                                viewId = ViewIds.filterLayout;
                                                View filterLayoutView = ViewBindings.findChildViewById(rootView, viewId);
                                                if (filterLayoutView != null) {
                                                    BannerBinding filterLayout = BannerBinding.bind(filterLayoutView);
                                                    viewId = ViewIds.footerLayout;
                                                    View footerLayoutView = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (footerLayoutView != null) {
                                                        HeaderBinding footerLayout = HeaderBinding.bind(footerLayoutView);
                                                        // The root must be a ConstraintLayout or this cast
                                                        // throws ClassCastException. It is reached only
                                                        // after all twelve lookups have returned non-null
                                                        // views.
                                                        return new HomeBinding((ConstraintLayout) rootView, appBar,
                                                                headerLayout, coordinator, searchLayout, resultList, progressBar,
                                                                emptyState, statusText, errorState, contentLayout, filterLayout,
                                                                footerLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered ID into
        // its package:type/entry resource name for the message.
        String missingView = rootView.getResources().getResourceName(viewId);

        // A NullPointerException is thrown for a missing view, so any caller that wants to handle
        // a layout without a required ID must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

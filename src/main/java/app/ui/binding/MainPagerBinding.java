/*
 * Binds a ConstraintLayout screen that combines an AppBarLayout, a ContentLoadingProgressBar, a
 * CoordinatorLayout, a TextView, a ViewPager2 and three included layouts. bind performs eight ID
 * lookups in constructor order. For each of the three includes it passes the found root view to
 * that layout's own binding class, so toolbarInclude, mainButtonBar and navBar hold nested
 * bindings rather than views. The constructor runs only after every lookup and nested bind
 * succeeds. Otherwise a NullPointerException names the first missing ID.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.ViewIds;

public final class MainPagerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;

    public final ContentLoadingProgressBar contentLoadingProgressBar;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Holds the nested binding built from the included view, not the view itself.
     */
    public final DetailPageBinding2 toolbarInclude;

    public final TextView tv;

    public final ButtonPanelBinding mainButtonBar;

    public final ViewPager2 viewPager;

    public final HeaderBinding navBar;

    private MainPagerBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            ContentLoadingProgressBar contentLoadingProgressBar,
            CoordinatorLayout coordinatorLayout, DetailPageBinding2 toolbarInclude,
            TextView tv, ButtonPanelBinding mainButtonBar, ViewPager2 viewPager,
            HeaderBinding navBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarInclude = toolbarInclude;
        this.tv = tv;
        this.mainButtonBar = mainButtonBar;
        this.viewPager = viewPager;
        this.navBar = navBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainPagerBinding bind(View rootView) {
        int id = ViewIds.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = ViewIds.progressBar;
            // contentLoadingProgressBar is looked up under the progressBar ID, the same ID
            // LoadingListBinding2 uses.
            ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgressBar != null) {
                id = ViewIds.coordinatorLayout;
                CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                if (coordinatorLayout != null) {
                    id = ViewIds.toolbarInclude;
                    View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarInclude != null) {
                        // The nested bind runs at once, before the later lookups, so anything
                        // DetailPageBinding2.bind throws propagates before emptyMessage and the
                        // following IDs are checked.
                        DetailPageBinding2 binding_toolbarInclude = DetailPageBinding2.bind(toolbarInclude);
                        id = ViewIds.emptyMessage;
                        // The field tv is looked up under the emptyMessage ID.
                        TextView tv = ViewBindings.findChildViewById(rootView, id);
                        if (tv != null) {
                            id = ViewIds.mainButtonBar;
                            View mainButtonBar = ViewBindings.findChildViewById(rootView, id);
                            if (mainButtonBar != null) {
                                // Like the toolbar include, the button panel is bound as soon as
                                // its root is found, ahead of the viewPager and navBar lookups.
                                ButtonPanelBinding binding_mainButtonBar = ButtonPanelBinding.bind(mainButtonBar);
                                id = ViewIds.viewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    id = ViewIds.navBar;
                                    View navBar = ViewBindings.findChildViewById(rootView, id);
                                    if (navBar != null) {
                                        // navBar is the last lookup, so its nested binding is
                                        // built just before the constructor call.
                                        HeaderBinding binding_navBar = HeaderBinding.bind(navBar);
                                        return new MainPagerBinding((ConstraintLayout) rootView, appBarLayout, contentLoadingProgressBar, coordinatorLayout, binding_toolbarInclude, tv, binding_mainButtonBar, viewPager, binding_navBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

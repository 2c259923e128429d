/*
 * Wraps an inflated bottom-navigation screen and exposes its child views as typed fields. bind
 * looks up two required children, the navigation view and the nav host container, and throws if
 * either is missing. The bottom fragment container and the footer are optional and stay null when
 * absent, and a footer that is found is wrapped in its own ArticleCardBinding. Both inflate
 * overloads build the view tree and hand it to bind, so all the lookups happen in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BottomNavBinding implements ViewBinding {

    public final FragmentContainerView bottomFragment;

    public final BottomNavigationView bottomNav;

    public final ConstraintLayout contentLayout;

    /**
     * Null when the layout has no navFooter view; callers must check before use.
     */
    public final ArticleCardBinding footerBinding;

    public final FragmentContainerView navHostFragment;

    private final ConstraintLayout rootView;

    private BottomNavBinding(ConstraintLayout rootView, BottomNavigationView bottomNav, ConstraintLayout contentLayout,
                             FragmentContainerView navHostFragment, FragmentContainerView bottomFragment,
                             ArticleCardBinding footerBinding) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.contentLayout = contentLayout;
        this.navHostFragment = navHostFragment;
        this.bottomFragment = bottomFragment;
        this.footerBinding = footerBinding;
    }

    public static BottomNavBinding bind(View rootView) {
        // i holds the ID of the last required lookup, so the exception message names the view that
        // was missing, e.g. navHostFragment when the navigation view was found but the host was
        // not.
        int i = ViewIds.bottomNavigation;

        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, i);
        if (bottomNav != null) {
            // The root itself serves as contentLayout and as the value returned by getRoot; the
            // cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            i = ViewIds.navHostFragment;

            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, i);
            if (navHostFragment != null) {
                // Optional views: null when absent from the layout
                FragmentContainerView bottomFragment = ViewBindings.findChildViewById(rootView, ViewIds.bottomFragmentContainer);

                ArticleCardBinding footerBinding = null;

                View footer = ViewBindings.findChildViewById(rootView, ViewIds.navFooter);
                if (footer != null) {
                    footerBinding = ArticleCardBinding.bind(footer);
                }
                return new BottomNavBinding(contentLayout, bottomNav, contentLayout, navHostFragment, bottomFragment, footerBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static BottomNavBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static BottomNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than parent, and the view
        // is added by hand; passing parent still lets LayoutInflater build layout params for it.
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.bottomNavScreen, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds a screen layout with a ConstraintLayout root that holds three included layouts, a nested
 * ConstraintLayout and a RecyclerView. bind checks the ids in a fixed order and turns each
 * included layout into its own binding as soon as its root view is found. If a lookup misses, bind
 * throws with that id's resource name. Otherwise the private constructor stores all five
 * references next to the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class MainScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding for the toolbar include, whose root is the view under
     * ViewIds.toolbarLayout.
     */
    public final TwoButtonBinding toolbarLayout;

    public final ButtonBarBinding headerLayout;

    public final ConstraintLayout contentLayout;

    public final ProgressControlBinding footerLayout;

    public final RecyclerView listView;

    private MainScreenBinding(ConstraintLayout rootView, TwoButtonBinding toolbarLayout,
            ButtonBarBinding headerLayout, ConstraintLayout contentLayout,
            ProgressControlBinding footerLayout, RecyclerView listView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is toolbar, header, content, footer, list. A missing view stops the search at
     * that point, so for example a tree lacking both content and list reports only
     * ViewIds.contentLayout.
     */
    public static MainScreenBinding bind(View rootView) {
        int id = ViewIds.toolbarLayout;
        missingId: {
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The toolbar's children are bound here, before the header is looked up, so any
            // exception from TwoButtonBinding.bind is raised first.
            TwoButtonBinding toolbarLayout_binding = TwoButtonBinding.bind(toolbarLayout);
            id = ViewIds.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            ButtonBarBinding headerLayout_binding = ButtonBarBinding.bind(headerLayout);
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.footerLayout;
            View footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // The footer's children are bound through ProgressControlBinding before the list
            // lookup runs.
            ProgressControlBinding footerLayout_binding = ProgressControlBinding.bind(footerLayout);
            id = ViewIds.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            // The root cast happens only after every lookup and nested bind has finished.
            return new MainScreenBinding((ConstraintLayout) rootView, toolbarLayout_binding, headerLayout_binding, contentLayout, footerLayout_binding, listView);
        }
        // Resolves the failed id to its resource name; an id the resources do not know throws
        // Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds a screen layout with a ConstraintLayout root that holds a RecyclerView and an included
 * header. bind looks up the list first, then the header, wrapping the header's children through
 * ButtonBarBinding. The first missing view ends the search and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListScreenBinding4 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ButtonBarBinding headerLayout;

    public final RecyclerView listView;

    private ListScreenBinding4(ConstraintLayout rootView, ButtonBarBinding headerLayout,
            RecyclerView listView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding4 bind(View rootView) {
        // The list is looked up under ViewIds.itemList, before the header, so a layout missing
        // both reports the list's id.
        int id = ViewIds.itemList;
        missingId: {
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = ViewIds.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // Header children are bound through ButtonBarBinding before the root cast, so an
            // exception from that call comes ahead of a cast failure.
            ButtonBarBinding headerLayout_binding = ButtonBarBinding.bind(headerLayout);
            // The cast runs only after both lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ListScreenBinding4((ConstraintLayout) rootView, headerLayout_binding, listView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

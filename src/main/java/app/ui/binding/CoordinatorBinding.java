/*
 * Wraps a layout whose root is a CoordinatorLayout and has no child views to look up, so binding
 * only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class CoordinatorBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    private CoordinatorBinding(CoordinatorLayout rootView) {this.rootView = rootView;}

    public static CoordinatorBinding bind(View rootView) {
        // Null is rejected explicitly with the message rootView; a non-null view of another type
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorBinding((CoordinatorLayout) rootView);
    }

    public static CoordinatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent, which bind needs
        // in order to cast it.
        View root = inflater.inflate(LayoutIds.coordinatorScreen, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}

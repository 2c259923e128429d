/*
 * Creates or binds a row made of a divider and a label under a LinearLayout root. inflate builds
 * the simple_row layout, optionally adds it to parent, then calls bind, which requires both
 * children and throws NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class SimpleRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final View divider;

    public final TextView labelText;

    private SimpleRowBinding(LinearLayout rootLayout, View divider, TextView labelText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.labelText = labelText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static SimpleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean
            attachToParent) {
        // Inflated detached and added by hand, so a null parent is allowed only when
        // attachToParent is false.
        View view = inflater.inflate(LayoutIds.simple_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SimpleRowBinding bind(View view) {
        var id = ViewIds.divider;
        // The divider is checked first, so a row missing both views reports the divider ID.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.row_label;
        TextView labelText = ViewBindings.findChildViewById(view, id);
        if (labelText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the inflated root to be a LinearLayout.
        return new SimpleRowBinding((LinearLayout) view, divider, labelText);
    }
}

/*
 * Inflates or wraps a LinearLayout-rooted item holding one TextView. inflate hands the new view to
 * bind, which finds list_title under the root and either returns the binding or throws a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Bound from list_title, an ID that other bindings here also use. Each lookup is scoped to its
     * own root, so the views do not collide.
     */
    public final TextView text;

    private LinearTextBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_linear_text, parent, false);
        if (attachToParent)   {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearTextBinding bind(View rootView) {
        int id;
        TextView text;
        missingId: {
            id = ViewIds.list_title;
            text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The root cast runs only after the text is found, so a missing text is reported
            // before a wrong root type.
            return new LinearTextBinding((LinearLayout)rootView, text);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

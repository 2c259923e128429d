/*
 * Inflates or wraps a layout whose root is a ConstraintLayout holding a FrameLayout container.
 * Both inflate overloads end in bind, which resolves frame_container under the root. bind then
 * either builds the binding or throws a NullPointerException carrying the missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FrameLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final FrameLayout frame;

    private FrameLayoutBinding(ConstraintLayout root, FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FrameLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params. Attaching is done
        // by hand below so that it happens only when asked.
        View root = inflater.inflate(LayoutIds.item_frame_layout, parent, false);
        if (attachToParent)   {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameLayoutBinding bind(View rootView) {
        int id;
        FrameLayout frame;
        missingId: {
            id = ViewIds.frame_container;
            frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            return new FrameLayoutBinding((ConstraintLayout)rootView, frame);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

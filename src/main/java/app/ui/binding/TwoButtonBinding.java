/*
 * Wraps an existing ConstraintLayout holding a positive and a negative MaterialButton. bind finds
 * positive_button, then negative_button, and throws a NullPointerException naming the first absent
 * one. Otherwise it returns a binding in which buttonBar and root are the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;

public final class TwoButtonBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    /**
     * Alias of the root rather than a looked-up child, so it has no ID of its own that could be
     * missing.
     */
    public final ConstraintLayout buttonBar;

    private TwoButtonBinding(ConstraintLayout root, MaterialButton positiveButton,
            MaterialButton negativeButton, ConstraintLayout buttonBar) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonBar = buttonBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Searches under rootView only, so the two button IDs may appear in other layouts without
     * conflict.
     */
    public static TwoButtonBinding bind(View rootView) {
        int id;
        MaterialButton positiveButton;
        MaterialButton negativeButton;
        ConstraintLayout buttonBar;
        missingId: {
            id = ViewIds.positive_button;
            positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = ViewIds.negative_button;
            negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }
            // This cast runs only after both buttons are found. If both buttons are missing, only
            // positive_button is reported.
            buttonBar = (ConstraintLayout)rootView;
            return new TwoButtonBinding((ConstraintLayout)rootView, positiveButton, negativeButton,
                    buttonBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

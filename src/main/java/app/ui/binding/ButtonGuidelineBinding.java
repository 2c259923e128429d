/*
 * Binds a constraint layout holding a button, an icon, a divider and two guidelines to typed
 * fields. bind checks five child IDs in a fixed order and stops at the first missing one, throwing
 * a NullPointerException that names it; only when all five exist does it build the binding.
 * inflate creates the view tree from the layout resource and passes it to bind, so callers get
 * either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ButtonGuidelineBinding implements ViewBinding {

    public final MaterialButton actionButton;

    public final View dividerView;

    public final Guideline endGuideline;

    public final ImageView iconView;

    public final Guideline startGuideline;

    private final ConstraintLayout rootView;

    private ButtonGuidelineBinding(ConstraintLayout rootView, MaterialButton actionButton,
                                   ImageView iconView, Guideline startGuideline, View dividerView,
                                   Guideline endGuideline) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.startGuideline = startGuideline;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
    }

    public static ButtonGuidelineBinding bind(View rootView) {
        // Each required lookup first stores its ID in i; if only the icon is missing, the thrown
        // message reports guidelineIcon, because the button lookup before it succeeded.
        int i = ViewIds.guidelineButton;

        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            i = ViewIds.guidelineIcon;

            ImageView iconView = ViewBindings.findChildViewById(rootView, i);
            if (iconView != null) {
                i = ViewIds.startGuideline;

                Guideline startGuideline = ViewBindings.findChildViewById(rootView, i);
                if (startGuideline != null) {
                    i = ViewIds.guidelineDivider;

                    View dividerView = ViewBindings.findChildViewById(rootView, i);
                    if (dividerView != null) {
                        i = ViewIds.endGuideline;

                        Guideline endGuideline = ViewBindings.findChildViewById(rootView, i);
                        if (endGuideline != null) {
                            // The root cast throws ClassCastException if the layout's top view is
                            // not a ConstraintLayout.
                            return new ButtonGuidelineBinding((ConstraintLayout) rootView, actionButton, iconView, startGuideline, dividerView, endGuideline);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ButtonGuidelineBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params and inflate returns
        // the new root; when attachToParent is true the view is added afterwards and parent must
        // not be null.
        View root = inflater.inflate(LayoutIds.buttonGuideline, parent,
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

/*
 * Binds a row layout without casting its root, holding a title, an icon, a label, a value and
 * three divider slots. inflate builds the tree from LayoutIds.statsRow, optionally adds it to the
 * parent, and passes it to bind. bind finds six children in a fixed order and throws with the
 * resource name of the first one missing. It then fills the fields, placing the root view in the
 * dividerOne slot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class StatsRowBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind accepts any root type and never performs a cast.
     */
    private final View rootView;

    public final TextView titleView;

    public final ShapeableImageView iconView;

    public final View dividerOne;

    public final TextView labelView;

    /**
     * Receives the view that bind finds under ViewIds.firstDivider, held there in a local variable
     * named dividerOne.
     */
    public final View dividerTwo;

    public final TextView valueView;

    /**
     * Receives the view that bind finds under ViewIds.secondDivider.
     */
    public final View dividerThree;

    private StatsRowBinding(View rootView, TextView titleView, ShapeableImageView iconView,
            View dividerOne, TextView labelView, View dividerTwo, TextView valueView,
            View dividerThree) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.dividerOne = dividerOne;
        this.labelView = labelView;
        this.dividerTwo = dividerTwo;
        this.valueView = valueView;
        this.dividerThree = dividerThree;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookup order is title, icon, label, first divider, value, second divider. For example, a
     * tree lacking both the label and the second divider reports ViewIds.secondaryText, because
     * that id is checked first.
     */
    public static StatsRowBinding bind(View rootView) {
        int id = ViewIds.titleView;
        missingId: {
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.primaryImage;
            // The icon is found under ViewIds.primaryImage and must be a ShapeableImageView, or
            // this assignment throws ClassCastException.
            ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = ViewIds.secondaryText;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = ViewIds.firstDivider;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            id = ViewIds.infoText;
            // The value is found under ViewIds.infoText.
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }
            id = ViewIds.secondDivider;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }
            // The root view itself also serves as the first divider field.
            return new StatsRowBinding(rootView, titleView, iconView, rootView, labelView, dividerOne, valueView, dividerThree);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without attaching so the root takes layout params from parent, then adds it only
     * when attachToParent is true; a null parent requires attachToParent to be false.
     */
    public static StatsRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.statsRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

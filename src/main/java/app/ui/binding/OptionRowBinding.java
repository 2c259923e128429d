/*
 * Binds a layout with a header and three rows, each row pairing an icon with a label. bind wraps
 * the header view in a ButtonBarBinding, then finds the three row containers and the three icon
 * and label pairs in order. It either builds the binding or throws a NullPointerException naming
 * the first id it could not find. There is no inflate method; callers pass an inflated root that
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class OptionRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView thirdLabel;

    /**
     * Holds the ImageView found under ViewIds.statusIcon, not under an id named after the first
     * row.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * A nested binding built from the view with id ViewIds.header; ContentListBinding uses the
     * same id and binding type.
     */
    @NonNull
    public final ButtonBarBinding header;

    /**
     * Arguments arrive in lookup order: header, then the three rows, then icon and label for rows
     * one to three.
     */
    private OptionRowBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBarBinding header, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull ImageView firstIcon, @NonNull TextView firstLabel, @NonNull ImageView secondIcon, @NonNull TextView secondLabel, @NonNull ImageView thirdIconView, @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.header = header;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.thirdIcon = thirdIconView;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Rows are checked before their icons and labels, so a layout missing both firstRow and
     * firstLabel reports firstRow.
     */
    @NonNull
    public static OptionRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // ButtonBarBinding.bind runs as soon as the header view is found, before any row
            // lookup.
            ButtonBarBinding header = ButtonBarBinding.bind(headerView);

            id = ViewIds.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = ViewIds.secondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = ViewIds.thirdRow;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            // The first row's icon is looked up by ViewIds.statusIcon, the same id
            // ItemPlayerBinding uses for pauseIcon.
            id = ViewIds.statusIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ViewIds.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ViewIds.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ViewIds.thirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = ViewIds.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            // The root is cast only after all ten checks pass; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new OptionRowBinding((ConstraintLayout) rootView, header, firstRow, secondRow, thirdRow, firstIcon, firstLabel, secondIcon, secondLabel, thirdIcon, thirdLabel);
        }
        // Turns id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

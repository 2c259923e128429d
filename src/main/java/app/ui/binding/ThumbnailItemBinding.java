/*
 * Gives typed access to the thumbnail item layout's image and title. inflate builds the tree from
 * LayoutIds.thumbnailItem, can add it to a parent, and calls bind. bind finds the two views by id
 * and either builds the binding or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/** ViewBinding for {@link app.resources.LayoutIds#thumbnailItem}. */
public final class ThumbnailItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final TextView titleText;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private ThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView thumbnail, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Attaching is left to the addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.thumbnailItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumbnailItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.thumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // If the thumbnail is missing, this lookup never runs and the message names
            // ViewIds.thumbnail.
            id = ViewIds.thumbnailTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ThumbnailItemBinding((ConstraintLayout) rootView, thumbnail, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an item holding a plain ImageView and a ShapeableImageView under a ConstraintLayout root.
 * inflate builds the layout from LayoutIds.item_image and passes it to bind, which checks both IDs
 * in turn before it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ShapeableImageView shapeImage;

    private ItemImageBinding(ConstraintLayout rootLayout, ImageView imageView, ShapeableImageView shapeImage) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.shapeImage = shapeImage;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemImageBinding bind(View view) {
        // If image_view is missing, id still holds ViewIds.image_view at the throw; if only
        // shape_image is missing, it holds ViewIds.shape_image.
        int id;
        id = ViewIds.image_view;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.shape_image;
            ShapeableImageView shapeImage = ViewBindings.findChildViewById(view, id);
            if (shapeImage != null) {
                // The cast requires the root to be a ConstraintLayout.
                return new ItemImageBinding((ConstraintLayout) view, imageView, shapeImage);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item's own root for bind while still letting a non-null parent
        // supply layout params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

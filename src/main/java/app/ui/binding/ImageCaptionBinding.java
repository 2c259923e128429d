/*
 * Inflates or binds a ConstraintLayout root that holds a ShapeableImageView and a TextView, and
 * exposes both as final fields. inflate builds the tree from LayoutIds.image_caption and hands it
 * to bind. bind looks up the two children by ID and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ImageCaptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView posterImage;

    public final TextView overlayTitle;

    private ImageCaptionBinding(ConstraintLayout rootView, ShapeableImageView posterImage,
            TextView overlayTitle) {
        this.rootView = rootView;
        this.posterImage = posterImage;
        this.overlayTitle = overlayTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it. The view is then added by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.image_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageCaptionBinding bind(View rootView) {
        // posterImage is looked up under the albumCover ID, the same ID PlayerControlsBinding uses
        // for its own albumCover field.
        int id = ViewIds.albumCover;
        ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, id);
        if (posterImage != null) {
            id = ViewIds.overlayTitle;
            TextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
            if (overlayTitle != null) {
                return new ImageCaptionBinding((ConstraintLayout) rootView, posterImage, overlayTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

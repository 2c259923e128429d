/*
 * Inflates or binds a ConstraintLayout root that holds two TextViews and a ShapeableImageView.
 * inflate builds the tree from LayoutIds.title_subtitle and hands it to bind. bind looks up the
 * three children by ID and casts the root only after all are found. It throws a
 * NullPointerException naming the first missing ID.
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

public final class TitleSubtitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    public final ShapeableImageView imageView4;

    private TitleSubtitleBinding(ConstraintLayout rootView, TextView tvSubtitle,
            TextView tvTitle, ShapeableImageView imageView4) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.imageView4 = imageView4;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params. The view is then
        // added only when attachToParent is true, so parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.title_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleSubtitleBinding bind(View rootView) {
        // tvSubtitle and tvTitle are looked up under the itemSubtitle and overlayTitle IDs.
        // overlayTitle is the same ID ImageCaptionBinding binds.
        int id = ViewIds.itemSubtitle;
        TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle != null) {
            id = ViewIds.overlayTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = ViewIds.imageView4;
                ShapeableImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                if (imageView4 != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here, after
                    // all three lookups succeed.
                    return new TitleSubtitleBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle, imageView4);
                }
            }
        }
        // id still holds the ID of the failed lookup, which names the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

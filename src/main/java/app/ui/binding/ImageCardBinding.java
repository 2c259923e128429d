/*
 * Binds a small card layout whose root is a ConstraintLayout, holding a guideline, two images, a
 * label and a card. inflate builds the tree from LayoutIds.imageCard, optionally adds it to the
 * parent, and passes it to bind. bind finds the five children in order, throwing with the resource
 * name of the first one missing, and builds the instance only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ImageCardBinding implements ViewBinding {
    /**
     * This field shares its name with bind's parameter; the field is the cast root returned by
     * getRoot.
     */
    private final ConstraintLayout rootView;

    public final Guideline guideline;

    public final ShapeableImageView primaryImage;

    public final ShapeableImageView secondaryImage;

    public final TextView label;

    public final MaterialCardView card;

    private ImageCardBinding(ConstraintLayout rootView, Guideline guideline,
            ShapeableImageView primaryImage, ShapeableImageView secondaryImage, TextView label,
            MaterialCardView card) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.label = label;
        this.card = card;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches rootView's descendants for each id in turn; the first id with no view ends the
     * search and is named in the exception.
     */
    public static ImageCardBinding bind(View rootView) {
        // id tracks the lookup in progress so that the error path can name the view that failed.
        int id = ViewIds.guideline;
        missingId: {
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = ViewIds.primaryImage;
            ShapeableImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }
            id = ViewIds.secondaryImage;
            ShapeableImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }
            id = ViewIds.imageLabel;
            // The label is found under ViewIds.imageLabel.
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = ViewIds.contentCard;
            // The card is found under ViewIds.contentCard and must be a MaterialCardView, or this
            // assignment throws ClassCastException.
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            // The root is cast here, after all five lookups, so a non-ConstraintLayout root fails
            // only once every child was found.
            return new ImageCardBinding((ConstraintLayout) rootView, guideline, primaryImage, secondaryImage, label, card);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without attaching so the root takes layout params from parent, then adds it only
     * when attachToParent is true; a null parent requires attachToParent to be false.
     */
    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the card item layout. inflate builds LayoutIds.card_item and passes its root to bind,
 * which finds seven children by ID and wraps them together with the root, cast to
 * ConstraintLayout. Lookups stop at the first absent ID, which is named in a NullPointerException.
 * Unlike the other bindings here, this one carries no nullness annotations and has only the
 * three-argument inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {

    /**
     * rootView is the view handed to bind; cardView is a separate child found under
     * ViewIds.card_view.
     */
    private final ConstraintLayout rootView;

    public final ImageView imageView;
    public final Guideline guideline;
    public final ShapeableImageView shapeImage;
    public final ShapeableImageView secondaryShapeImage;
    public final ImageView imageBadge;
    public final TextView captionText;
    public final MaterialCardView cardView;

    private CardItemBinding(
        ConstraintLayout rootView,
        ImageView imageView,
        Guideline guideline,
        ShapeableImageView shapeImage,
        ShapeableImageView secondaryShapeImage,
        ImageView imageBadge,
        TextView captionText,
        MaterialCardView cardView

    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.guideline = guideline;
        this.shapeImage = shapeImage;
        this.secondaryShapeImage = secondaryShapeImage;
        this.imageBadge = imageBadge;
        this.captionText = captionText;
        this.cardView = cardView;
    }

    // bind method
    public static CardItemBinding bind(View view) {
        int id;

        // On a break, id still holds the ID whose lookup returned null. Lookups run top to bottom,
        // so card_image is reported ahead of any later missing ID.
        missingId:
        {
        id = ViewIds.card_image;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missingId;

        id = ViewIds.card_guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) break missingId;

        id = ViewIds.card_shape_image;
        ShapeableImageView shapeImage = ViewBindings.findChildViewById(view, id);
        if (shapeImage == null) break missingId;

        id = ViewIds.card_secondary_shape_image;
        ShapeableImageView secondaryShapeImage = ViewBindings.findChildViewById(view, id);
        if (secondaryShapeImage == null) break missingId;

        id = ViewIds.card_image_badge;
        ImageView imageBadge = ViewBindings.findChildViewById(view, id);
        if (imageBadge == null) break missingId;

        id = ViewIds.card_caption_text;
        TextView captionText = ViewBindings.findChildViewById(view, id);
        if (captionText == null) break missingId;

        // card_view is looked up last, so its absence is reported only when the other six children
        // are present.
        id = ViewIds.card_view;
        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView == null) break missingId;

        // The ConstraintLayout cast runs only after all seven lookups succeed, so a root of
        // another type throws ClassCastException instead of the missing-view message.
        return new CardItemBinding((ConstraintLayout) view,imageView,guideline,shapeImage,secondaryShapeImage,imageBadge,captionText,cardView);
        }

        // The + concatenation builds the same message the other bindings build with concat.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    // ViewBinding interface method
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // inflate method
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addViewToParent) {
        // var needs Java 10 or later. attachToRoot is false so that parent only supplies layout
        // parameters and the returned view is the layout's own root.
        var view = inflater.inflate(LayoutIds.card_item, parent, false);
        // parent must be non-null when addViewToParent is true, since addView is called on it.
        if (addViewToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

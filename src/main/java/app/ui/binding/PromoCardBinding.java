/*
 * Binds a promotional card layout whose root is a MaterialCardView, exposing that root both
 * privately through getRoot and publicly as cardView. inflate builds the tree from
 * LayoutIds.promoCard, optionally adds it to the parent, and passes it to bind. bind looks up nine
 * children in order and casts the root midway through the lookups. It throws with the resource
 * name of the first missing view, so an instance exists only when every lookup succeeded.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PromoCardBinding implements ViewBinding {
    /**
     * Holds the same object as cardView; bind passes one reference for both.
     */
    private final MaterialCardView cardRoot;

    /**
     * A child layout found under ViewIds.cardContent, not the card at the root of the tree.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the view under ViewIds.header.
     */
    public final TextView titleView;

    /**
     * Filled from the guideline under ViewIds.cardGuideline.
     */
    public final Guideline guideline;

    public final ShapeableImageView imageView;

    public final MaterialButton actionButton;

    public final MaterialCardView cardView;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * Called only from bind, which passes the root card as both the first argument and cardView.
     */
    private PromoCardBinding(MaterialCardView cardRoot, ConstraintLayout rootLayout,
            TextView titleView, Guideline guideline, ShapeableImageView imageView,
            MaterialButton actionButton, MaterialCardView cardView, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour) {
        this.cardRoot = cardRoot;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.guideline = guideline;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public MaterialCardView getRoot() {
        return cardRoot;
    }

    /**
     * Searches rootView's descendants for each id in order, stopping at the first that is absent.
     * rootView must be a MaterialCardView, which is checked between the action button lookup and
     * the label lookups.
     */
    public static PromoCardBinding bind(View rootView) {
        // id tracks the lookup in progress so the error path can name the view that failed.
        int id = ViewIds.cardContent;
        missingId: {
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = ViewIds.header;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.cardGuideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = ViewIds.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds.actionButton;
            // The action button must be a MaterialButton, or this assignment throws
            // ClassCastException.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root card is also exposed as its own view field.
            MaterialCardView cardView = (MaterialCardView) rootView;
            // The root cast above runs before these lookups, so a root that is not a
            // MaterialCardView fails with ClassCastException before any label is checked.
            id = ViewIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = ViewIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = ViewIds.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = ViewIds.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            // cardView is passed twice, filling both the private root returned by getRoot and the
            // public cardView field.
            return new PromoCardBinding(cardView, rootLayout, titleView, guideline, imageView, actionButton, cardView, labelOne, labelTwo, labelThree, labelFour);
        }
        // Resolves the failed id to its resource name; for example, a card lacking only labelFour
        // is reported under ViewIds.labelFour.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without attaching so the root takes layout params from parent, then adds it only
     * when attachToParent is true; a null parent requires attachToParent to be false.
     */
    public static PromoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.promoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

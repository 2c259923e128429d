/*
 * Holds typed references to the views of a card layout so callers reach them without repeated
 * lookups. The static bind method takes an already inflated root, finds each child by its ID in a
 * fixed order, throws on the first one missing, and only then builds the instance through the
 * private constructor. Every field is final and set once, so a binding reflects the view tree as
 * it was at bind time. The root must be a CardView, and getRoot hands that same view back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class ArticleCardBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    private final CardView rootCard;

    public final MaterialButton primaryButton;

    public final ShapeableImageView thumbnailImage;

    public final MaterialButton secondaryButton;

    /**
     * Set from the same root view as rootCard, so both references point to one object and a change
     * made through either is seen through the other.
     */
    public final CardView cardView;

    public final CircularProgressIndicator progressIndicator;

    /**
     * Looked up under the progress ID, which other bindings in this package read as a different
     * widget class, so each binding fits only its own layout.
     */
    public final ProgressBar progressBar;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View divider;

    public final ImageView iconImage;

    public final FrameLayout overlayFrame;

    public final ConstraintLayout detailsLayout;

    public final MaterialCardView badgeCard;

    /**
     * Only bind calls this, after every required lookup has succeeded, so no argument reaching it
     * is null.
     */
    private ArticleCardBinding(CardView rootCard, MaterialButton primaryButton, ShapeableImageView
            thumbnailImage, MaterialButton secondaryButton, CardView cardView,
            CircularProgressIndicator progressIndicator, ProgressBar progressBar, LinearLayout
            contentLayout, TextView titleText, TextView subtitleText, View divider, ImageView
            iconImage, FrameLayout overlayFrame, ConstraintLayout detailsLayout,
            MaterialCardView badgeCard) {
        this.rootCard = rootCard;
        this.primaryButton = primaryButton;
        this.thumbnailImage = thumbnailImage;
        this.secondaryButton = secondaryButton;
        this.cardView = cardView;
        this.progressIndicator = progressIndicator;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.overlayFrame = overlayFrame;
        this.detailsLayout = detailsLayout;
        this.badgeCard = badgeCard;
    }

    /**
     * Narrows the ViewBinding return type to CardView so callers need no cast.
     */
    public CardView getRoot() {
        return rootCard;
    }

    /**
     * Searches the descendants of view, not view itself, through ViewBindings.findChildViewById,
     * and fails fast: the first required ID not found ends the call with a NullPointerException
     * whose message carries the resource name, for example the name of the primary button ID when
     * that button is absent. The generic result is cast to the declared local type, so a view of
     * another class under the right ID throws ClassCastException instead.
     */
    public static ArticleCardBinding bind(View view) {
        var id = ViewIds.primary_button;
        MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
        if (primaryButton == null) {
            // The resource name is looked up only on the failure path; id is reused for every
            // check, so each block reports the ID it just tried.
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.thumbnail;
        ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(view, id);
        if (thumbnailImage == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.secondary_button;
        MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
        if (secondaryButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting here means a root that is not a CardView throws ClassCastException, but only
        // after the first three children are found; a missing one of those is reported first.
        CardView cardViewView = (CardView) view;
        id = ViewIds.progress_indicator;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
        if (progressIndicator == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.progress;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.content;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.separator;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.icon;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.overlay;
        FrameLayout overlayFrame = ViewBindings.findChildViewById(view, id);
        if (overlayFrame == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.details;
        ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, id);
        if (detailsLayout == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.badge;
        MaterialCardView badgeCard = ViewBindings.findChildViewById(view, id);
        if (badgeCard == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast again for rootCard, giving the same object as cardViewView. Argument
        // order must match the constructor, since several parameters share a type and a swap would
        // still compile.
        return new ArticleCardBinding((CardView) view, primaryButton, thumbnailImage, secondaryButton, cardViewView, progressIndicator, progressBar, contentLayout, titleText, subtitleText, divider, iconImage, overlayFrame, detailsLayout, badgeCard);
    }
}

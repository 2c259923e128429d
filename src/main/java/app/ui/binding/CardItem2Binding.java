/*
 * Binds a card layout whose root is a MaterialCardView to typed fields for its content area, cover
 * image, action button, icon and four text views. bind walks eight required child IDs in a fixed
 * order, and the first one not found ends the walk with a NullPointerException naming that ID.
 * inflate builds the tree from the card layout resource and delegates to bind. getRoot returns the
 * same card view that the cardView field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CardItem2Binding implements ViewBinding {

    public final MaterialButton actionButton;

    public final ShapeableImageView coverImage;

    /**
     * Same object as the root card returned by getRoot, not a separate child view.
     */
    public final MaterialCardView cardView;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final TextView dateView;

    public final TextView durationView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * MaterialCardView.
     */
    private final MaterialCardView rootCard;

    private CardItem2Binding(MaterialCardView rootCard, ConstraintLayout contentLayout,
                             ShapeableImageView coverImage, MaterialButton actionButton,
                             ImageView iconView, MaterialCardView cardView, TextView titleView,
                             TextView subtitleView, TextView dateView, TextView durationView) {
        this.rootCard = rootCard;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.durationView = durationView;
    }

    public static CardItem2Binding bind(View rootView) {
        // Lookups run in this order: content, image, action button, icon, title, subtitle, date,
        // duration. Because i is updated before each one, a layout missing only cardDate produces
        // a message naming cardDate.
        int i = ViewIds.cardContent;

        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
        if (contentLayout != null) {
            i = ViewIds.itemImage;

            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, i);
            if (coverImage != null) {
                i = ViewIds.cardActionButton;

                MaterialButton actionButton = ViewBindings.findChildViewById(rootView, i);
                if (actionButton != null) {
                    i = ViewIds.cardIcon;

                    ImageView iconView = ViewBindings.findChildViewById(rootView, i);
                    if (iconView != null) {
                        // A root that is not a MaterialCardView throws ClassCastException here,
                        // after the first four lookups have succeeded and before the text views
                        // are checked.
                        MaterialCardView cardView = (MaterialCardView) rootView;
                        i = ViewIds.cardTitle;

                        TextView titleView = ViewBindings.findChildViewById(rootView, i);
                        if (titleView != null) {
                            i = ViewIds.cardSubtitle;

                            TextView subtitleView = ViewBindings.findChildViewById(rootView, i);
                            if (subtitleView != null) {
                                i = ViewIds.cardDate;

                                TextView dateView = ViewBindings.findChildViewById(rootView, i);
                                if (dateView != null) {
                                    i = ViewIds.cardDuration;

                                    TextView durationView = ViewBindings.findChildViewById(rootView, i);
                                    if (durationView != null) {
                                        return new CardItem2Binding((MaterialCardView) rootView, contentLayout, coverImage, actionButton, iconView, cardView, titleView, subtitleView, dateView, durationView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CardItem2Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // parent, if given, only supplies layout params during inflation; attachment is done
        // separately so that bind receives the card root itself and not parent.
        View root = inflater.inflate(LayoutIds.cardItem2, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}

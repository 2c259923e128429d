/*
 * Gives typed access to the player item layout: sixteen views found by id, plus the root itself as
 * container. inflate builds the tree from LayoutIds.itemPlayer, can add it to a parent, and calls
 * bind. bind resolves each view by id in a fixed order and passes everything to the private
 * constructor. On the first id it cannot find, it throws a NullPointerException naming that id.
 * Fields are final and set once per bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** ViewBinding for {@link app.resources.LayoutIds#itemPlayer}. */
public final class ItemPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root view itself, not a separate child; identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Holds the TextView found under ViewIds.headingText.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * One of two progress indicators. This one comes from ViewIds.bufferIndicator;
     * loadingIndicator comes from ViewIds.loadingIndicator.
     */
    @NonNull
    public final CircularProgressIndicator bufferIndicator;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final FrameLayout playerFrame;

    @NonNull
    public final ImageView playIcon;

    /**
     * Holds the ImageView found under ViewIds.statusIcon.
     */
    @NonNull
    public final ImageView pauseIcon;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    /**
     * Parameters follow the lookup order in bind; container receives the same object as rootView.
     */
    private ItemPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail, @NonNull MaterialDivider divider, @NonNull FrameLayout playerFrame, @NonNull ImageView playIcon, @NonNull ImageView pauseIcon, @NonNull CircularProgressIndicator loadingIndicator, @NonNull ConstraintLayout container, @NonNull FrameLayout overlayFrame, @NonNull LottieAnimationView animationView, @NonNull CircularProgressIndicator bufferIndicator, @NonNull FrameLayout badgeFrame, @NonNull ImageView badgeIcon, @NonNull MaterialButton actionButton, @NonNull MaterialCardView cardView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView durationText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.playerFrame = playerFrame;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.loadingIndicator = loadingIndicator;
        this.container = container;
        this.overlayFrame = overlayFrame;
        this.animationView = animationView;
        this.bufferIndicator = bufferIndicator;
        this.badgeFrame = badgeFrame;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root gets layout params from it, but nothing is attached during
        // inflation. The addView below attaches only when asked, and then parent must be non-null.
        View root = inflater.inflate(LayoutIds.itemPlayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any of the sixteen ids makes inflate throw the NullPointerException
        // from bind.
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so on a miss id names the view that failed. The order
     * below decides which id is reported when several are missing.
     */
    @NonNull
    public static ItemPlayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.thumbnailImage;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = ViewIds.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.playerFrame;
            FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
            if (playerFrame == null) {
                break missingId;
            }

            id = ViewIds.playIcon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            // The statusIcon id fills the pauseIcon field.
            id = ViewIds.statusIcon;
            ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (pauseIcon == null) {
                break missingId;
            }

            id = ViewIds.loadingIndicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // The root stands in for container, since findChildViewById looks only below rootView.
            // The cast runs mid-sequence: a root that is not a ConstraintLayout throws
            // ClassCastException here, after the first six lookups but before the rest.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = ViewIds.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ViewIds.bufferIndicator;
            CircularProgressIndicator bufferIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bufferIndicator == null) {
                break missingId;
            }

            id = ViewIds.badgeFrame;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = ViewIds.badgeIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.playerTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.playerSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The headingText id fills the durationText field.
            id = ViewIds.headingText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // Reaching this line means all sixteen lookups returned non-null views.
            return new ItemPlayerBinding((ConstraintLayout) rootView, thumbnail, divider, playerFrame, playIcon, pauseIcon, loadingIndicator, container, overlayFrame, animationView, bufferIndicator, badgeFrame, badgeIcon, actionButton, cardView, titleText, subtitleText, durationText);
        }
        // Example: with only actionButton and cardView absent, the block is left at the
        // actionButton check, so the message carries the actionButton resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

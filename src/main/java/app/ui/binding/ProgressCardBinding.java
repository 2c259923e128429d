/*
 * Creates or binds a card showing an avatar, an action button, a progress indicator with caption
 * and two lines of text. inflate builds the view tree from the progress_card layout and hands it
 * to bind, which looks up each required child, throws on the first absent ID, and wraps the
 * results. The root must be a MaterialCardView and is stored twice, as rootCard and as cardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ProgressCardBinding implements ViewBinding {
    private final MaterialCardView rootCard;

    public final ShapeableImageView avatarImage;

    public final MaterialButton actionButton;

    public final LinearProgressIndicator progressBar;

    public final TextView captionText;

    public final MaterialCardView cardView;

    public final TextView titleText;

    public final TextView subtitleText;

    private ProgressCardBinding(MaterialCardView rootCard, ShapeableImageView avatarImage,
            MaterialButton actionButton, LinearProgressIndicator progressBar, TextView
            captionText, MaterialCardView cardView, TextView titleText, TextView subtitleText) {
        this.rootCard = rootCard;
        this.avatarImage = avatarImage;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.captionText = captionText;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * The layout is always inflated with attachToParent false and added afterwards by hand;
     * passing parent to inflate still lets it build layout parameters for the new view. parent
     * must be non-null when attachToParent is true, or addView throws NullPointerException.
     */
    public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean
            attachToParent) {
        View view = inflater.inflate(LayoutIds.progress_card, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so a view whose children fail to bind is already in
            // parent when the exception leaves this method.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProgressCardBinding bind(View view) {
        var id = ViewIds.avatar;
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.progress;
        // progress here must be a LinearProgressIndicator; the same ID holds other widget classes
        // in other layouts bound by this package.
        LinearProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.progress_caption;
        TextView captionText = ViewBindings.findChildViewById(view, id);
        if (captionText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast sits between lookups, so a root that is not a MaterialCardView throws
        // ClassCastException only after the avatar, button, progress and caption are found.
        MaterialCardView cardViewView = (MaterialCardView) view;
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
        // rootCard and cardView end up as the same MaterialCardView.
        return new ProgressCardBinding((MaterialCardView) view, avatarImage, actionButton, progressBar, captionText, cardViewView, titleText, subtitleText);
    }
}

/*
 * Binds an episode list item whose root is a LinearLayout to typed references for twenty views.
 * These include texts, images, frames, two CircularProgressIndicators, a Lottie animation, a
 * MaterialButton, a CardView and a MaterialCardView, a ReadMoreTextView and an inner
 * ConstraintLayout. bind walks their IDs under the given view in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException that names the
 * first missing ID. There is no inflate helper, so the caller inflates the layout and passes its
 * root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.presentation.util.ReadMoreTextView;

public final class ItemEpisodeBinding implements ViewBinding {
    /**
     * Named rootView here instead of rootLayout, but it plays the same part: it is the
     * LinearLayout given to bind and returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView titleView;
    public final FrameLayout contentFrame;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    /**
     * One of two CircularProgressIndicator fields; this one comes from loading_indicator and
     * progressIndicator from progress_indicator, so they are looked up under distinct IDs.
     */
    public final CircularProgressIndicator loadingIndicator;
    /**
     * Found under ViewIds.thumbnail_image, the ID that ItemButtonCardBinding reads as a
     * ShapeableImageView; here it only has to be an ImageView.
     */
    public final ImageView thumbnailImage;
    /**
     * A plain CardView, kept apart from mainCard, which must be a MaterialCardView.
     */
    public final CardView cardView;
    public final FrameLayout overlayFrame;
    /**
     * Typed as LottieAnimationView, so the view under animation_view must be of that class or a
     * subclass.
     */
    public final LottieAnimationView animationView;
    public final TextView durationText;
    public final CircularProgressIndicator progressIndicator;
    public final FrameLayout badgeFrame;
    public final ImageView badgeImage;
    public final MaterialButton actionButton;
    public final TextView subtitleText;
    /**
     * Typed as ReadMoreTextView, so the view under description_text must be that class or a
     * subclass.
     */
    public final ReadMoreTextView descriptionText;
    public final MaterialCardView mainCard;
    public final TextView metaText;
    public final TextView infoText;
    public final ConstraintLayout containerLayout;

    /**
     * Private, so only bind creates instances, and it passes a non-null value for all twenty-one
     * arguments.
     */
    private ItemEpisodeBinding(LinearLayout rootView, TextView titleView, FrameLayout contentFrame, ImageView primaryImage, ImageView secondaryImage, CircularProgressIndicator loadingIndicator, ImageView thumbnailImage, CardView cardView, FrameLayout overlayFrame, LottieAnimationView animationView, TextView durationText, CircularProgressIndicator progressIndicator, FrameLayout badgeFrame, ImageView badgeImage, MaterialButton actionButton, TextView subtitleText, ReadMoreTextView descriptionText, MaterialCardView mainCard, TextView metaText, TextView infoText, ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.loadingIndicator = loadingIndicator;
        this.thumbnailImage = thumbnailImage;
        this.cardView = cardView;
        this.overlayFrame = overlayFrame;
        this.animationView = animationView;
        this.durationText = durationText;
        this.progressIndicator = progressIndicator;
        this.badgeFrame = badgeFrame;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.mainCard = mainCard;
        this.metaText = metaText;
        this.infoText = infoText;
        this.containerLayout = containerLayout;
    }

    /**
     * Implements ViewBinding.getRoot with the narrower LinearLayout return type.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemEpisodeBinding bind(View view) {
        // Set just before each lookup, so when the nest is left early it still holds the ID whose
        // search failed.
        int id;
        id = ViewIds.title_view;
        // findChildViewById has a generic return, so a view of the wrong class under any ID throws
        // ClassCastException at its assignment rather than reaching the null check.
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
            if (contentFrame != null) {
                id = ViewIds.primary_image;
                ImageView primaryImage = ViewBindings.findChildViewById(view, id);
                if (primaryImage != null) {
                    id = ViewIds.secondary_image;
                    ImageView secondaryImage = ViewBindings.findChildViewById(view, id);
                    if (secondaryImage != null) {
                        id = ViewIds.loading_indicator;
                        CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(view, id);
                        if (loadingIndicator != null) {
                            id = ViewIds.thumbnail_image;
                            ImageView thumbnailImage = ViewBindings.findChildViewById(view, id);
                            if (thumbnailImage != null) {
                                id = ViewIds.card_view;
                                CardView cardView = ViewBindings.findChildViewById(view, id);
                                if (cardView != null) {
                                    id = ViewIds.overlay_frame;
                                    FrameLayout overlayFrame = ViewBindings.findChildViewById(view, id);
                                    if (overlayFrame != null) {
                                        id = ViewIds.animation_view;
                                        // The Lottie view is checked like every other child; a
                                        // layout without animation_view cannot be bound at all.
                                        LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
                                        if (animationView != null) {
                                            id = ViewIds.duration_text;
                                            TextView durationText = ViewBindings.findChildViewById(view, id);
                                            if (durationText != null) {
                                                id = ViewIds.progress_indicator;
                                                CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
                                                if (progressIndicator != null) {
                                                    id = ViewIds.badge_frame;
                                                    FrameLayout badgeFrame = ViewBindings.findChildViewById(view, id);
                                                    if (badgeFrame != null) {
                                                        id = ViewIds.badge_image;
                                                        ImageView badgeImage = ViewBindings.findChildViewById(view, id);
                                                        if (badgeImage != null) {
                                                            id = ViewIds.action_button;
                                                            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                                                            if (actionButton != null) {
                                                                id = ViewIds.subtitle_text;
                                                                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                                if (subtitleText != null) {
                                                                    id = ViewIds.description_text;
                                                                    // If the view under description_text is an ordinary
                                                                    // TextView rather than a ReadMoreTextView, the
                                                                    // failure is a ClassCastException here, not the
                                                                    // missing-view exception below.
                                                                    ReadMoreTextView descriptionText = ViewBindings.findChildViewById(view, id);
                                                                    if (descriptionText != null) {
                                                                        id = ViewIds.main_card;
                                                                        MaterialCardView mainCard = ViewBindings.findChildViewById(view, id);
                                                                        if (mainCard != null) {
                                                                            id = ViewIds.meta_text;
                                                                            TextView metaText = ViewBindings.findChildViewById(view, id);
                                                                            if (metaText != null) {
                                                                                id = ViewIds.info_text;
                                                                                TextView infoText = ViewBindings.findChildViewById(view, id);
                                                                                if (infoText != null) {
                                                                                    // container_layout is the last of the twenty
                                                                                    // lookups, so it is reported only when every earlier
                                                                                    // ID was found.
                                                                                    id = ViewIds.container_layout;
                                                                                    ConstraintLayout containerLayout = ViewBindings.findChildViewById(view, id);
                                                                                    if (containerLayout != null) {
                                                                                        // The cast requires the view passed to bind to be a
                                                                                        // LinearLayout; a different root type fails here
                                                                                        // even if every child was present.
                                                                                        return new ItemEpisodeBinding((LinearLayout) view, titleView, contentFrame, primaryImage, secondaryImage, loadingIndicator, thumbnailImage, cardView, overlayFrame, animationView, durationText, progressIndicator, badgeFrame, badgeImage, actionButton, subtitleText, descriptionText, mainCard, metaText, infoText, containerLayout);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if title_view, content_frame and primary_image resolve but secondary_image does
        // not, id holds ViewIds.secondary_image, and its full resource name is appended to the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

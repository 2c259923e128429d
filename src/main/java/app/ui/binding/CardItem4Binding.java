/*
 * Holds typed references to the views of the cardItem4 layout, looked up once so callers need no
 * repeated searches. inflate builds the layout against a parent, optionally adds it, and passes
 * the new root to bind. bind performs eight child lookups in a fixed order and casts the root. It
 * either returns a binding with all ten fields set or throws NullPointerException naming the first
 * missing id. The fields are final, so a binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binds a card item. cardContent is not a separate child but the root layout itself.
 */
public final class CardItem4Binding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout cardContent;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final FrameLayout cardFrame;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView cardSubtitle;

    /**
     * cardMeta and cardBadge are filled from the metaText and labelText ids, so look for those
     * ids, not the field names, when editing the layout.
     */
    @NonNull
    public final TextView cardMeta;

    @NonNull
    public final TextView cardBadge;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to get an instance, and every field of an instance points
     * to a view that was found.
     */
    private CardItem4Binding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView,
                             @NonNull CardView cardView, @NonNull ConstraintLayout cardContent,
                             @NonNull ImageView cardImage, @NonNull FrameLayout cardFrame,
                             @NonNull TextView cardTitle, @NonNull TextView cardSubtitle,
                             @NonNull TextView cardMeta, @NonNull TextView cardBadge) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.cardView = cardView;
        this.cardContent = cardContent;
        this.cardImage = cardImage;
        this.cardFrame = cardFrame;
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
        this.cardMeta = cardMeta;
        this.cardBadge = cardBadge;
    }

    /**
     * The root must be a ConstraintLayout that holds all eight looked-up ids. The lookups run in a
     * fixed order and stop at the first null.
     */
    @NonNull
    public static CardItem4Binding bind(@NonNull View rootView) {
        // viewId always holds the id of the lookup in progress. Each reassignment must stay
        // directly before its lookup, or the exception would name the wrong view.
        int viewId = ViewIds.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, viewId);
        if (animationView != null) {
            viewId = ViewIds.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, viewId);
            if (cardView != null) {
                // The root is cast only after animationView and cardView are found. A root of the
                // wrong type therefore shows up as ClassCastException only once those two lookups
                // pass. cardContent and getRoot() return the same object.
                ConstraintLayout cardContent = (ConstraintLayout) rootView;
                viewId = ViewIds.cardImage;
                ImageView cardImage = ViewBindings.findChildViewById(rootView, viewId);
                if (cardImage != null) {
                    // Example: if cardImage is found but cardFrame is not, viewId still holds
                    // ViewIds.cardFrame when the chain falls through, and the message names that
                    // resource.
                    viewId = ViewIds.cardFrame;
                    FrameLayout cardFrame = ViewBindings.findChildViewById(rootView, viewId);
                    if (cardFrame != null) {
                        viewId = ViewIds.cardTitle;
                        TextView cardTitle = ViewBindings.findChildViewById(rootView, viewId);
                        if (cardTitle != null) {
                            viewId = ViewIds.cardSubtitle;
                            TextView cardSubtitle = ViewBindings.findChildViewById(rootView, viewId);
                            if (cardSubtitle != null) {
                                // PromoItemBinding also reads the metaText and labelText IDs, so
                                // renaming either constant changes both bindings.
                                viewId = ViewIds.metaText;
                                TextView cardMeta = ViewBindings.findChildViewById(rootView, viewId);
                                if (cardMeta != null) {
                                    viewId = ViewIds.labelText;
                                    TextView cardBadge = ViewBindings.findChildViewById(rootView, viewId);
                                    if (cardBadge != null) {
                                        // This cast repeats, on the same reference, the cast that
                                        // produced cardContent, so by this point it cannot fail.
                                        return new CardItem4Binding((ConstraintLayout) rootView, animationView,
                                                cardView, cardContent, cardImage, cardFrame, cardTitle,
                                                cardSubtitle, cardMeta, cardBadge);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // viewId names the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CardItem4Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating without attaching makes inflate return the card root for bind. The optional
        // addView afterwards does not change which view is bound.
        View root = inflater.inflate(LayoutIds.cardItem4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after addView. When attachToParent is true and a view is missing, the
        // exception is thrown with the inflated root already added to parent.
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same reference as cardContent, and the ConstraintLayout return type spares
        // callers a cast from View.
        return rootView;
    }
}

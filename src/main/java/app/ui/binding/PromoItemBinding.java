/*
 * Binds a promotional item layout whose ConstraintLayout root holds an image, a button and four
 * text views. inflate creates the layout from LayoutIds.promoItem, adds it to the parent when
 * asked, and passes the new root to bind. bind looks up each child by ID in a fixed order and
 * constructs the item only when all are found. A missing child ends in an exception naming the
 * first ID that did not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PromoItemBinding implements ViewBinding {
    @NonNull
    public final MaterialButton promoButton;

    @NonNull
    public final TextView promoCaption;

    @NonNull
    public final TextView promoTitle;

    @NonNull
    public final ShapeableImageView promoImage;

    @NonNull
    public final TextView promoMeta;

    @NonNull
    public final TextView promoSubtitle;

    @NonNull
    private final ConstraintLayout rootView;

    private PromoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView promoImage,
                             @NonNull MaterialButton promoButton, @NonNull TextView promoTitle,
                             @NonNull TextView promoSubtitle, @NonNull TextView promoMeta,
                             @NonNull TextView promoCaption) {
        this.rootView = rootView;
        this.promoImage = promoImage;
        this.promoButton = promoButton;
        this.promoTitle = promoTitle;
        this.promoSubtitle = promoSubtitle;
        this.promoMeta = promoMeta;
        this.promoCaption = promoCaption;
    }

    @NonNull
    public static PromoItemBinding bind(@NonNull View rootView) {
        // viewId holds the ID of the latest lookup so the final throw can name it. If the image,
        // button and title resolve but the subtitle does not, the message names
        // ViewIds.promoSubtitle.
        int viewId = ViewIds.promoImage;
        ShapeableImageView promoImage = ViewBindings.findChildViewById(rootView, viewId);
        if (promoImage != null) {
            viewId = ViewIds.promoButton;
            MaterialButton promoButton = ViewBindings.findChildViewById(rootView, viewId);
            if (promoButton != null) {
                viewId = ViewIds.promoTitle;
                TextView promoTitle = ViewBindings.findChildViewById(rootView, viewId);
                if (promoTitle != null) {
                    viewId = ViewIds.promoSubtitle;
                    TextView promoSubtitle = ViewBindings.findChildViewById(rootView, viewId);
                    if (promoSubtitle != null) {
                        // These two IDs are shared with CardItem4Binding. Changing either constant
                        // in ViewIds changes which view both bindings pick up.
                        viewId = ViewIds.metaText;
                        // promoMeta is read from ViewIds.metaText rather than an ID named after
                        // the field.
                        TextView promoMeta = ViewBindings.findChildViewById(rootView, viewId);
                        if (promoMeta != null) {
                            viewId = ViewIds.labelText;
                            // promoCaption is read from ViewIds.labelText. It is the final check,
                            // so the constructor runs only when this view also exists.
                            TextView promoCaption = ViewBindings.findChildViewById(rootView, viewId);
                            if (promoCaption != null) {
                                // The cast requires the bound root to be a ConstraintLayout. Any
                                // other root type fails here with ClassCastException after all
                                // children resolved.
                                return new PromoItemBinding((ConstraintLayout) rootView, promoImage, promoButton,
                                        promoTitle, promoSubtitle, promoMeta, promoCaption);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static PromoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        // Passing false makes inflate return the new item rather than the parent, so bind always
        // gets the item root. The parent still supplies layout parameters, and addView attaches
        // the item afterwards when requested.
        View root = inflater.inflate(LayoutIds.promoItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds a list item laid out as a MaterialCardView to typed references for two buttons, an inner
 * ConstraintLayout, a guideline, a shaped image and five text views. inflate builds the layout
 * from LayoutIds.item_button_card and hands the new root to bind. bind looks up every child under
 * that root in a fixed order, then returns the finished binding or throws with the resource name
 * of the first missing ID. All fields are final and set once, so a binding stays tied to the one
 * view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtonCardBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view that bind received, cast to
     * MaterialCardView.
     */
    private final MaterialCardView rootCard;
    public final MaterialButton primaryButton;
    public final ConstraintLayout contentLayout;
    public final TextView text1;
    public final MaterialButton secondaryButton;
    public final Guideline guideline;
    /**
     * Found under ViewIds.thumbnail_image, not under an ID named after this field.
     */
    public final ShapeableImageView shapeImage;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;

    /**
     * Private, so instances come only from bind, after every lookup has produced a non-null view.
     */
    private ItemButtonCardBinding(MaterialCardView rootCard, MaterialButton primaryButton, ConstraintLayout contentLayout, TextView text1, MaterialButton secondaryButton, Guideline guideline, ShapeableImageView shapeImage, TextView text2, TextView text3, TextView text4, TextView text5) {
        this.rootCard = rootCard;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.text1 = text1;
        this.secondaryButton = secondaryButton;
        this.guideline = guideline;
        this.shapeImage = shapeImage;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    public MaterialCardView getRoot() {
        return rootCard;
    }

    public static ItemButtonCardBinding bind(View view) {
        // Tracks the ID being searched; when a lookup fails the nest is left at once, so this
        // still holds the failing ID at the throw.
        int id;
        id = ViewIds.primary_button;
        // findChildViewById returns a generic type, so if the view under an ID has a different
        // class the assignment throws ClassCastException instead of yielding null.
        MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = ViewIds.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = ViewIds.text_1;
                TextView text1 = ViewBindings.findChildViewById(view, id);
                if (text1 != null) {
                    id = ViewIds.secondary_button;
                    MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                    if (secondaryButton != null) {
                        id = ViewIds.guideline;
                        // A Guideline is a view too, so it has to exist in the tree like the
                        // visible children or bind fails.
                        Guideline guideline = ViewBindings.findChildViewById(view, id);
                        if (guideline != null) {
                            id = ViewIds.thumbnail_image;
                            ShapeableImageView shapeImage = ViewBindings.findChildViewById(view, id);
                            if (shapeImage != null) {
                                id = ViewIds.text_2;
                                TextView text2 = ViewBindings.findChildViewById(view, id);
                                if (text2 != null) {
                                    id = ViewIds.text_3;
                                    TextView text3 = ViewBindings.findChildViewById(view, id);
                                    if (text3 != null) {
                                        id = ViewIds.text_4;
                                        TextView text4 = ViewBindings.findChildViewById(view, id);
                                        if (text4 != null) {
                                            id = ViewIds.text_5;
                                            TextView text5 = ViewBindings.findChildViewById(view, id);
                                            if (text5 != null) {
                                                // The cast requires the root passed to bind to be a
                                                // MaterialCardView, even when all ten children were
                                                // found.
                                                return new ItemButtonCardBinding((MaterialCardView) view, primaryButton, contentLayout, text1, secondaryButton, guideline, shapeImage, text2, text3, text4, text5);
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
        // Example: if everything up to guideline resolves but thumbnail_image does not, id is
        // ViewIds.thumbnail_image here and that name ends up in the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params, and it
        // makes inflate return the item's own root instead of the parent, which is what bind
        // needs.
        View root = inflater.inflate(LayoutIds.item_button_card, parent, false);
        if (attachToParent) {
            // The attach step is done by hand, so parent must be non-null when attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }
}

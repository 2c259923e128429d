/*
 * Inflates or wraps a ConstraintLayout-rooted card with an inner LinearLayout, an image, a
 * Guideline, a button, a panel and three TextViews. inflate builds the tree and calls bind, which
 * checks eight IDs in a fixed order and throws a NullPointerException naming the first one
 * missing. Several IDs are shared with GuidelineCardBinding, but here content and the text fields
 * map to different views, as the field notes below show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ShapeableGuidelineBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * A LinearLayout child found by card_content, not the root. In GuidelineCardBinding, content
     * is the root itself.
     */
    public final LinearLayout content;

    /**
     * Filled from card_image through the image parameter.
     */
    public final ShapeableImageView channelAvatar;

    public final Guideline guideline;

    public final MaterialButton button;

    public final ConstraintLayout panel;

    /**
     * pollQuestion holds card_text and pollResultVoteCount holds card_subtitle, passed in as title
     * and subtitle.
     */
    public final TextView pollQuestion;

    public final TextView pollResultVoteCount;

    public final TextView caption;

    /**
     * Each argument is stored in the field at the same position. image, title and subtitle are the
     * only parameters whose names differ from their fields.
     */
    private ShapeableGuidelineBinding(ConstraintLayout root, LinearLayout content,
            ShapeableImageView image, Guideline guideline, MaterialButton button,
            ConstraintLayout panel, TextView title, TextView subtitle, TextView caption) {
        this.root = root;
        this.content = content;
        this.channelAvatar = image;
        this.guideline = guideline;
        this.button = button;
        this.panel = panel;
        this.pollQuestion = title;
        this.pollResultVoteCount = subtitle;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ShapeableGuidelineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards, so parent contributes
        // layout params even when the view is not attached.
        View root = inflater.inflate(LayoutIds.item_shapeable_guideline, parent, false);
        if (attachToParent)   {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShapeableGuidelineBinding bind(View rootView) {
        int id;
        LinearLayout content;
        ShapeableImageView image;
        Guideline guideline;
        MaterialButton button;
        ConstraintLayout panel;
        TextView title;
        TextView subtitle;
        TextView caption;
        // Order is card_content, card_image, card_guideline, card_button, card_panel, card_text,
        // card_subtitle, card_caption. The first absent one is the one reported.
        missingId: {
            id = ViewIds.card_content;
            content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = ViewIds.card_image;
            image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.card_guideline;
            guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = ViewIds.card_button;
            button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ViewIds.card_panel;
            panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = ViewIds.card_text;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.card_subtitle;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.card_caption;
            caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            // The root cast comes last, so a root that is not a ConstraintLayout is only detected
            // once all eight children exist.
            return new ShapeableGuidelineBinding((ConstraintLayout)rootView, content, image, guideline,
                    button, panel, title, subtitle, caption);
        }
        // Example: if card_panel is missing, id equals ViewIds.card_panel here, and card_text and
        // the later IDs are never tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

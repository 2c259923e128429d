/*
 * Inflates or wraps a ConstraintLayout-rooted card and exposes ten required child views, plus the
 * root again under a second name. inflate produces the view tree and hands it to bind. bind looks
 * up each ID in a fixed order, stops at the first one that is absent and reports it by resource
 * name, so a caller only gets a binding when every view exists. The fields are final and are
 * filled once by the private constructor.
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

public final class GuidelineCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Holds the view found by card_image, passed in through the image parameter.
     */
    public final ShapeableImageView channelAvatar;

    public final Guideline guideline;

    public final MaterialButton button;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    /**
     * Same object as the root. It is taken by casting rootView, not by an ID lookup, so it can
     * never be missing.
     */
    public final ConstraintLayout content;

    public final ConstraintLayout footer;

    /**
     * title, subtitle and caption come from card_title, card_text and card_caption respectively.
     */
    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    public final MaterialButton actionButton;

    /**
     * The image parameter feeds channelAvatar; every other argument goes to the field of the same
     * name.
     */
    private GuidelineCardBinding(ConstraintLayout root, ShapeableImageView image, Guideline guideline,
            MaterialButton button, LinearLayout leftPanel, LinearLayout rightPanel,
            ConstraintLayout content, ConstraintLayout footer, TextView title, TextView subtitle,
            TextView caption, MaterialButton actionButton) {
        this.root = root;
        this.channelAvatar = image;
        this.guideline = guideline;
        this.button = button;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.content = content;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * No parentless overload exists here. With attachToParent false, the parent only supplies
     * layout params to the inflated root.
     */
    public static GuidelineCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_guideline_card, parent, false);
        if (attachToParent)   {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuidelineCardBinding bind(View rootView) {
        int id;
        ShapeableImageView image;
        Guideline guideline;
        MaterialButton button;
        LinearLayout leftPanel;
        LinearLayout rightPanel;
        ConstraintLayout content;
        ConstraintLayout footer;
        TextView title;
        TextView subtitle;
        TextView caption;
        MaterialButton actionButton;
        // Each step stores the ID it is about to try in id before the lookup, so a break leaves id
        // naming the view that was not found.
        missingId: {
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
            id = ViewIds.left_panel;
            leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = ViewIds.right_panel;
            rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            // The root cast sits between lookups. If left_panel and right_panel are present but
            // the root is not a ConstraintLayout, a ClassCastException is thrown before
            // card_footer and the later IDs are checked.
            content = (ConstraintLayout)rootView;
            id = ViewIds.card_footer;
            footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = ViewIds.card_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.card_text;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.card_caption;
            caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = ViewIds.action_button;
            actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new GuidelineCardBinding((ConstraintLayout)rootView, image, guideline, button,
                    leftPanel, rightPanel, content, footer, title, subtitle, caption, actionButton);
        }
        // Example: if every view up to card_caption exists but action_button does not, id still
        // equals ViewIds.action_button here, and the message ends with that ID's package-qualified
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

/*
 * Inflates or wraps a ConstraintLayout-rooted profile card and exposes thirteen required child
 * views, plus the root again as rootLayout. inflate builds the view tree and calls bind. bind
 * checks IDs in a fixed order and breaks out on the first absent one, so the thrown
 * NullPointerException names exactly that resource. Several fields carry names that differ from
 * the IDs and constructor parameters that feed them, so the mappings below matter when editing the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Filled from profile_button through the button parameter; cardBackground below comes from
     * profile_card.
     */
    public final MaterialButton btnNotification;

    public final MaterialCardView cardBackground;

    public final ShapeableImageView image;

    /**
     * A Barrier found by profile_barrier. It is looked up like any other child, so its absence
     * also aborts bind.
     */
    public final Barrier barrier;

    public final TextView caption;

    public final FrameLayout frame;

    /**
     * positionChange, positionChangeBackground and positionChangeIcon are filled from
     * profile_subtitle, profile_container and profile_icon, through the subtitle, container and
     * icon parameters.
     */
    public final TextView positionChange;

    public final LinearLayout positionChangeBackground;

    public final ImageView positionChangeIcon;

    /**
     * Same object as the root, taken by a cast rather than a lookup.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout footer;

    public final TextView text1;

    /**
     * txtLive holds the view with ID profile_text2, passed in as text2; text1 and text3 match
     * profile_text1 and profile_text3.
     */
    public final TextView txtLive;

    public final TextView text3;

    /**
     * Parameter names follow the IDs while several field names do not. Each argument is stored in
     * the field at the same position in the list.
     */
    private ProfileCardBinding(ConstraintLayout root, MaterialButton button, MaterialCardView card,
            ShapeableImageView image, Barrier barrier, TextView caption, FrameLayout frame,
            TextView subtitle, LinearLayout container, ImageView icon, ConstraintLayout content,
            ConstraintLayout footer, TextView text1, TextView text2, TextView text3) {
        this.root = root;
        this.btnNotification = button;
        this.cardBackground = card;
        this.image = image;
        this.barrier = barrier;
        this.caption = caption;
        this.frame = frame;
        this.positionChange = subtitle;
        this.positionChangeBackground = container;
        this.positionChangeIcon = icon;
        this.rootLayout = content;
        this.footer = footer;
        this.text1 = text1;
        this.txtLive = text2;
        this.text3 = text3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_profile_card, parent, false);
        if (attachToParent)   {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileCardBinding bind(View rootView) {
        int id;
        MaterialButton button;
        MaterialCardView card;
        ShapeableImageView image;
        Barrier barrier;
        TextView caption;
        FrameLayout frame;
        TextView subtitle;
        LinearLayout container;
        ImageView icon;
        ConstraintLayout content;
        ConstraintLayout footer;
        TextView text1;
        TextView text2;
        TextView text3;
        // Each ID is written to id before its lookup, so when a break happens, id names the view
        // that was just found missing.
        missingId: {
            id = ViewIds.profile_button;
            button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ViewIds.profile_card;
            card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = ViewIds.profile_image;
            image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.profile_barrier;
            barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ViewIds.profile_caption;
            caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = ViewIds.profile_frame;
            frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = ViewIds.profile_subtitle;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.profile_container;
            container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ViewIds.profile_icon;
            icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // The root cast sits between lookups. After profile_icon succeeds, a root that is not
            // a ConstraintLayout throws ClassCastException before profile_footer is checked.
            content = (ConstraintLayout)rootView;
            id = ViewIds.profile_footer;
            footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = ViewIds.profile_text1;
            text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }
            id = ViewIds.profile_text2;
            text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            id = ViewIds.profile_text3;
            text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }
            // root and rootLayout both receive rootView, so they are one object and any change
            // made through one is seen through the other.
            return new ProfileCardBinding((ConstraintLayout)rootView, button, card, image, barrier,
                    caption, frame, subtitle, container, icon, content, footer, text1, text2, text3);
        }
        // Example: with profile_caption present but profile_frame absent, the block breaks with id
        // equal to ViewIds.profile_frame, and the message ends with that ID's package-qualified
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

/*
 * Binds a list item layout whose root is a MaterialCardView. inflate builds the tree from
 * LayoutIds.contactItem and hands it to bind, which finds four required children by id and wraps
 * them with the root. A missing child makes bind throw with that child's resource name, so a
 * returned instance never has an unfound view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ContactItemBinding implements ViewBinding {
    private final MaterialCardView cardRoot;

    public final ShapeableImageView avatarImage;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    /**
     * The parameters run title first, then avatar, unlike the field order; bind passes its
     * arguments in this order.
     */
    private ContactItemBinding(MaterialCardView cardRoot, TextView titleView,
            ShapeableImageView avatarImage, TextView subtitleView, TextView dateView) {
        this.cardRoot = cardRoot;
        this.titleView = titleView;
        this.avatarImage = avatarImage;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
    }

    @Override
    public MaterialCardView getRoot() {
        return cardRoot;
    }

    public static ContactItemBinding bind(View rootView) {
        int id = ViewIds.titleView;
        missingId: {
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.imageView;
            // The avatar is found under ViewIds.imageView and must be a ShapeableImageView, or
            // this assignment throws ClassCastException.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = ViewIds.secondaryText;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = ViewIds.infoText;
            // The date field is filled from the view under ViewIds.infoText.
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            // The root cast runs last, so a non-card root fails with ClassCastException only after
            // all four children were found.
            return new ContactItemBinding((MaterialCardView) rootView, titleView, avatarImage, subtitleView, dateView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false, so the root gets layout params from parent without being
     * added. It is then added only when attachToParent is true. With a null parent, attachToParent
     * must be false, or addView is called on null.
     */
    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.contactItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

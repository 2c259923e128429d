/*
 * Binds a profile header layout made of a content container, a guideline, three text views, an
 * avatar image and a tag row with its text. inflate creates the view tree from
 * LayoutIds.profile_header and passes it to bind, which looks up each child by ID in order and
 * throws NullPointerException at the first absent one. Instead of a labeled block, each lookup
 * throws in place, with the same message format as the other bindings.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ProfileHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final Guideline splitGuideline;

    /**
     * Holds the TextView found under ViewIds.name, which the constructor receives through its
     * nameText parameter.
     */
    public final TextView messageSendingStatus;

    public final TextView roleText;

    public final TextView dateText;

    public final ShapeableImageView avatarImage;

    /**
     * Holds the LinearLayout found under ViewIds.tag_row, which the constructor receives through
     * its tagRow parameter.
     */
    public final LinearLayout reaction;

    public final TextView tagText;

    /**
     * Two parameters feed differently named fields: nameText goes into messageSendingStatus and
     * tagRow into reaction, so a rename must follow these assignments rather than the parameter
     * names.
     */
    private ProfileHeaderBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            Guideline splitGuideline, TextView nameText, TextView roleText, TextView dateText,
            ShapeableImageView avatarImage, LinearLayout tagRow, TextView tagText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.splitGuideline = splitGuideline;
        this.messageSendingStatus = nameText;
        this.roleText = roleText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.reaction = tagRow;
        this.tagText = tagText;
    }

    /**
     * Returns the view that bind cast to ConstraintLayout, the same object that was passed to
     * bind.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean
            attachToParent) {
        // attachToParent is applied by hand after inflating with false; when it is true, parent
        // must not be null, because addView is called on it.
        View view = inflater.inflate(LayoutIds.profile_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileHeaderBinding bind(View view) {
        // id is reused across lookups, and each check reads it back right after its own lookup, so
        // the message names the lookup that just failed.
        var id = ViewIds.profile_content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.guideline;
        Guideline splitGuideline = ViewBindings.findChildViewById(view, id);
        if (splitGuideline == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.name;
        TextView nameText = ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.role;
        TextView roleText = ViewBindings.findChildViewById(view, id);
        if (roleText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.date;
        TextView dateText = ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.profile_avatar;
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.tag_row;
        LinearLayout tagRow = ViewBindings.findChildViewById(view, id);
        if (tagRow == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.tag;
        TextView tagText = ViewBindings.findChildViewById(view, id);
        if (tagText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast of view comes last, so a root that is not a ConstraintLayout throws
        // ClassCastException only after all eight child lookups succeed.
        return new ProfileHeaderBinding((ConstraintLayout) view, contentLayout, splitGuideline, nameText, roleText, dateText, avatarImage, tagRow, tagText);
    }
}

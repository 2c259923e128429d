/*
 * Gives typed access to the article item layout's views. inflate builds the tree from
 * LayoutIds.articleItem, can add it to a parent, and hands the root to bind. bind looks up nine
 * required children by id, one after another. It either passes them to the private constructor or
 * throws a NullPointerException naming the first id it could not find. All fields are final, so
 * the references are fixed once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/** ViewBinding for {@link app.resources.LayoutIds#articleItem}. */
public final class ArticleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView footerText;

    /**
     * Holds the LinearLayout found under ViewIds.actionRow.
     */
    @NonNull
    public final LinearLayout reaction;

    /**
     * Holds the AppCompatImageView found under ViewIds.articleIcon.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView secondaryText;

    /**
     * Holds the TextView found under ViewIds.primaryText; the constructor stores its primaryText
     * argument here.
     */
    @NonNull
    public final TextView messageSendingStatus;

    /**
     * Only bind calls this, and only after every argument has passed a null check. Parameters
     * follow bind's lookup order, not the field order.
     */
    private ArticleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ConstraintLayout container, @NonNull Guideline guideline, @NonNull AppCompatImageView iconView, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull ShapeableImageView coverImage, @NonNull LinearLayout actionRow, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.guideline = guideline;
        this.image = iconView;
        this.messageSendingStatus = primaryText;
        this.secondaryText = secondaryText;
        this.coverImage = coverImage;
        this.reaction = actionRow;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutInflater can build layout params for the root.
        // attachToRoot stays false so the returned view is the layout root rather than the parent.
        // Attaching is left to addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.articleItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If both coverImage and footerText are absent, the block is left at the coverImage check
        // and footerText is never looked up, so the message names the coverImage id.
        missingId: {
            id = ViewIds.articleTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.articleContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.articleIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ViewIds.coverImage;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast happens only after all nine lookups succeed; a root of another type throws
            // ClassCastException.
            return new ArticleItemBinding((ConstraintLayout) rootView, titleText, container, guideline, iconView, primaryText, secondaryText, coverImage, actionRow, footerText);
        }
        // getResourceName gives the full package:type/entry name for the message. The label and
        // this local share a name without clashing, since Java keeps labels in their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

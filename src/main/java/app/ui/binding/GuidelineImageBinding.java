/*
 * Binds a constraint layout containing a content area, a shaped image, a guideline, a small badge
 * image and a label to typed fields. bind looks up five required IDs in order and throws a
 * NullPointerException naming the first one missing. inflate creates the tree from its layout
 * resource and hands the root to bind. The image found under shapedImage is stored in the
 * channelAvatar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GuidelineImageBinding implements ViewBinding {

    public final AppCompatImageView badgeImage;

    public final ConstraintLayout contentLayout;

    public final Guideline guideline;

    /**
     * Filled from the constructor parameter imageView, which bind obtains from the shapedImage ID.
     */
    public final ShapeableImageView channelAvatar;

    public final TextView labelView;

    private final ConstraintLayout rootView;

    private GuidelineImageBinding(ConstraintLayout rootView,
                                  ConstraintLayout contentLayout, ShapeableImageView imageView,
                                  Guideline guideline, AppCompatImageView badgeImage,
                                  TextView labelView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.channelAvatar = imageView;
        this.guideline = guideline;
        this.badgeImage = badgeImage;
        this.labelView = labelView;
    }

    public static GuidelineImageBinding bind(View rootView) {
        // Because i is set before each lookup, a missing imageLabel yields a message naming
        // imageLabel, while a missing guideline stops the walk before the badge and the label are
        // checked.
        int i = ViewIds.imageContent;

        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
        if (contentLayout != null) {
            i = ViewIds.shapedImage;

            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = ViewIds.imageGuideline;

                Guideline guideline = ViewBindings.findChildViewById(rootView, i);
                if (guideline != null) {
                    // badgeImage uses ViewIds.itemImage, the same ID CardItem2Binding uses for its
                    // cover image. In this layout that ID must resolve to an AppCompatImageView,
                    // or the assignment throws ClassCastException.
                    i = ViewIds.itemImage;

                    AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, i);
                    if (badgeImage != null) {
                        i = ViewIds.imageLabel;

                        TextView labelView = ViewBindings.findChildViewById(rootView, i);
                        if (labelView != null) {
                            // The root is cast only after all five children are found; a root that
                            // is not a ConstraintLayout throws ClassCastException.
                            return new GuidelineImageBinding((ConstraintLayout) rootView, contentLayout, imageView, guideline, badgeImage, labelView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static GuidelineImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root, which bind
        // requires; when attachToParent is true the root is added to parent afterwards, and a null
        // parent then throws.
        View root = inflater.inflate(LayoutIds.guidelineImage, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

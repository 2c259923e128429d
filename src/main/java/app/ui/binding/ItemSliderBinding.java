/*
 * Gives typed access to the slider item layout. It holds a Slider with title, subtitle and value
 * texts, an icon, a cover image, an action row and a footer text. inflate builds the tree from
 * LayoutIds.itemSlider and calls bind. bind finds ten children by id in a fixed order and either
 * passes them to the private constructor or throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

/** ViewBinding for {@link app.resources.LayoutIds#itemSlider}. */
public final class ItemSliderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    /**
     * Unlike in ItemPlayerBinding, this container is a child found under ViewIds.sliderContainer,
     * not the root.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Holds the LinearLayout found under ViewIds.actionRow.
     */
    @NonNull
    public final LinearLayout reaction;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the TextView found under ViewIds.sliderTitle. The constructor stores its titleText
     * argument here, and there is no field named titleText.
     */
    @NonNull
    public final TextView audioMessageStatus;

    @NonNull
    public final Slider slider;

    /**
     * Argument order mirrors the lookup order in bind and differs from the field order, so match
     * parameters by name when adding a view.
     */
    private ItemSliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconView, @NonNull Slider slider, @NonNull ConstraintLayout container, @NonNull TextView valueText, @NonNull Guideline guideline, @NonNull ShapeableImageView coverImage, @NonNull LinearLayout actionRow, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.audioMessageStatus = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.slider = slider;
        this.container = container;
        this.valueText = valueText;
        this.guideline = guideline;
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
    public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.itemSlider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first failed check wins: if slider and footerText are both missing, the block is left at
     * the slider check and footerText is never looked up.
     */
    @NonNull
    public static ItemSliderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.sliderTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.sliderSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.sliderIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = ViewIds.sliderContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.sliderValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The guideline, coverImage, actionRow and footerText lookups use the same ViewIds
            // constants as ArticleItemBinding.
            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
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

            // Throws ClassCastException if the root is not a ConstraintLayout, and only after all
            // ten lookups have succeeded.
            return new ItemSliderBinding((ConstraintLayout) rootView, titleText, subtitleText, iconView, slider, container, valueText, guideline, coverImage, actionRow, footerText);
        }
        // id still holds the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

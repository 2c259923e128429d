/*
 * Binds a row of a title, an icon, a Material Slider, a value text and a ShapeableImageView avatar
 * inside a ConstraintLayout root. inflate builds LayoutIds.slider and passes the root to bind.
 * bind finds the five children by ID in order and stops at the first absent one to throw a
 * NullPointerException naming it; otherwise it wraps them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * channelAvatar is filled from ViewIds.avatar through the constructor's avatar parameter.
   */
  @NonNull
  public final ShapeableImageView channelAvatar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Slider volumeSlider;

  private SliderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull Slider volumeSlider) {
    this.rootView = rootView;
    this.channelAvatar = avatar;
    this.iconView = iconView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.volumeSlider = volumeSlider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout parameters and the
    // returned view stays the layout's own root.
    View root = inflater.inflate(LayoutIds.slider, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in this order and the first null ends the block. With sliderTitle and
    // sliderValue both absent, sliderTitle's ID is the one reported.
    missingId: {
      id = ViewIds.sliderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.sliderIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.volumeSlider;
      Slider volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      id = ViewIds.sliderValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed. Constructor argument
      // order differs from lookup order, so a change to either must keep each view in its intended
      // field.
      return new SliderBinding((ConstraintLayout) rootView, avatar, iconView, titleText, valueText,
          volumeSlider);
    }
    // getResourceName turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

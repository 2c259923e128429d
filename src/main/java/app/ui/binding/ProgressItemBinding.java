/*
 * Binds a rich list item layout with icons, a thumbnail, a badge, an animation view, two circular
 * progress indicators, an overlay, a button, a card and several text views. inflate creates the
 * layout and calls bind. bind looks up each child in a fixed order, casts the root partway
 * through, and throws with the missing view's resource name on the first absent child. Two
 * constructor slots are filled from differently named locals; the notes in bind trace which view
 * each field receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView titleView;

  public final MaterialDivider divider;

  public final FrameLayout iconContainer;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  /**
   * This field is filled from the iconProgress id; the separate progressIndicator field below
   * comes from the progressIndicator id.
   */
  public final CircularProgressIndicator loadingIndicator;

  public final ShapeableImageView thumbnail;

  /**
   * This field receives the root view, so it and getRoot return the same object.
   */
  public final ConstraintLayout contentLayout;

  /**
   * This field receives the FrameLayout found under ViewIds.action.
   */
  public final FrameLayout badgeContainer;

  public final TextView badgeText;

  public final LottieAnimationView animationView;

  public final CircularProgressIndicator progressIndicator;

  public final FrameLayout overlayContainer;

  public final ImageView overlayIcon;

  public final MaterialButton actionButton;

  public final MaterialCardView card;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  private ProgressItemBinding(ConstraintLayout rootView, ImageView icon, TextView titleView,
      MaterialDivider divider, FrameLayout iconContainer, ImageView leftIcon, ImageView rightIcon,
      CircularProgressIndicator loadingIndicator, ShapeableImageView thumbnail,
      ConstraintLayout contentLayout, FrameLayout badgeContainer, TextView badgeText,
      LottieAnimationView animationView, CircularProgressIndicator progressIndicator,
      FrameLayout overlayContainer, ImageView overlayIcon, MaterialButton actionButton,
      MaterialCardView card, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.divider = divider;
    this.iconContainer = iconContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.loadingIndicator = loadingIndicator;
    this.thumbnail = thumbnail;
    this.contentLayout = contentLayout;
    this.badgeContainer = badgeContainer;
    this.badgeText = badgeText;
    this.animationView = animationView;
    this.progressIndicator = progressIndicator;
    this.overlayContainer = overlayContainer;
    this.overlayIcon = overlayIcon;
    this.actionButton = actionButton;
    this.card = card;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * bind performs nineteen child lookups plus the root cast; because findChildViewById is generic,
   * a view whose type differs from the local's declared type fails with ClassCastException at that
   * assignment.
   */
  public static ProgressItemBinding bind(View view) {
    int id;
    // Every lookup records its id before searching, so a break leads to a throw that names exactly
    // the child that was missing.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      // The titleView field is filled from the headline id.
      id = ViewIds.headline;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(view, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(view, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(view, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.iconProgress;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(view, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining children are searched.
      ConstraintLayout rootView = (ConstraintLayout) view;

      // This FrameLayout is held in a local named contentLayout but is passed to the constructor's
      // badgeContainer slot.
      id = ViewIds.action;
      FrameLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(view, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(view, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = ViewIds.overlayIcon;
      ImageView overlayIcon = ViewBindings.findChildViewById(view, id);
      if (overlayIcon == null) {
        break missingId;
      }

      // The button comes from the button id; in this layout the action id holds a FrameLayout,
      // unlike the card bindings where action is a MaterialButton.
      id = ViewIds.button;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      // Here the card is a child found by id, not the root as it is in CardItem5Binding and
      // ItemCardBinding.
      id = ViewIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(view, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(view, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(view, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.tertiaryText;
      TextView tertiaryText = ViewBindings.findChildViewById(view, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // Argument order matters: rootView fills both the rootView and contentLayout slots, and the
      // local contentLayout fills badgeContainer; reordering these changes which view each field
      // holds.
      return new ProgressItemBinding(rootView, icon, titleView, divider, iconContainer, leftIcon,
          rightIcon, loadingIndicator, thumbnail, rootView, contentLayout, badgeText, animationView,
          progressIndicator, overlayContainer, overlayIcon, actionButton, card, primaryText,
          secondaryText, tertiaryText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so parent layout params still apply; the view is
    // added below only on request, which requires a non-null parent.
    View view = inflater.inflate(LayoutIds.progressItem, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ProgressItemBinding.bind(view);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}

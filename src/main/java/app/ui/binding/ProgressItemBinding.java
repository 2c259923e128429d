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
import app.resources.LayoutIds3;
import i4.a_2;
import i4.b_2;

/**
 * Field holder for the progress-item layout: twenty child views plus the root.
 */
public final class ProgressItemBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView titleView;

  public final MaterialDivider divider;

  public final FrameLayout iconContainer;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final CircularProgressIndicator loadingIndicator;

  public final ShapeableImageView thumbnail;

  public final ConstraintLayout contentLayout;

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
   * Required views are looked up one at a time in the order below. The first null result breaks
   * out of the labelled block, and the exception names that id. Reordering changes which view is
   * reported first when several are absent.
   */
  public static ProgressItemBinding bind(View view) {
    int id;
    missingId: {
      id = ViewIds.icon;
      ImageView icon = b_2.a(view, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.headline;
      TextView titleView = b_2.a(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = b_2.a(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iconContainer;
      FrameLayout iconContainer = b_2.a(view, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.leftIcon;
      ImageView leftIcon = b_2.a(view, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.rightIcon;
      ImageView rightIcon = b_2.a(view, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.iconProgress;
      CircularProgressIndicator loadingIndicator = b_2.a(view, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ShapeableImageView thumbnail = b_2.a(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast once here and reused later. A root that is not a ConstraintLayout fails
      // with ClassCastException before the remaining lookups run.
      ConstraintLayout rootView = (ConstraintLayout) view;

      id = ViewIds.action;
      FrameLayout contentLayout = b_2.a(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = b_2.a(view, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.animationView;
      LottieAnimationView animationView = b_2.a(view, id);
      if (animationView == null) {
        break missingId;
      }

      // Two fields share the CircularProgressIndicator type: this one comes from
      // progressIndicator, the earlier loadingIndicator from iconProgress. Only the ids tell them
      // apart.
      id = ViewIds.progressIndicator;
      CircularProgressIndicator progressIndicator = b_2.a(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.overlayContainer;
      FrameLayout overlayContainer = b_2.a(view, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = ViewIds.overlayIcon;
      ImageView overlayIcon = b_2.a(view, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = ViewIds.button;
      MaterialButton actionButton = b_2.a(view, id);
      if (actionButton == null) {
        break missingId;
      }

      // Here card is looked up as a child, unlike the card layouts whose root is the card itself.
      id = ViewIds.card;
      MaterialCardView card = b_2.a(view, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.primaryText;
      TextView primaryText = b_2.a(view, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView secondaryText = b_2.a(view, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.tertiaryText;
      TextView tertiaryText = b_2.a(view, id);
      if (tertiaryText == null) {
        break missingId;
      }

      return new ProgressItemBinding(rootView, icon, titleView, divider, iconContainer, leftIcon,
          rightIcon, loadingIndicator, thumbnail, rootView, contentLayout, badgeText, animationView,
          progressIndicator, overlayContainer, overlayIcon, actionButton, card, primaryText,
          secondaryText, tertiaryText);
    }
    // Reached only through a break; id holds the value assigned just before the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Inflating with attachToParent false makes inflate return the layout root, which bind needs.
   * Attaching then happens by hand, so the caller's flag is still honoured.
   */
  public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds3.progressItem, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return ProgressItemBinding.bind(view);
  }

  /**
   * Returns the root cast in bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the poster_card layout: a ConstraintLayout holding a background image, poster and logo
 * images, a badge, a title, a MaterialCardView and two guidelines. inflate creates it from
 * LayoutIds.poster_card, then bind resolves the eight children in field order and builds the
 * binding only when all are present. Unlike CardTextBinding, the card here is a child found under
 * ViewIds.card, so it is a different object from the one getRoot returns.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PosterCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Found under ViewIds.poster_guideline; bottomGuideline is found under ViewIds.bottom_guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView posterImage;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  /**
   * A child card found by id inside the ConstraintLayout root, not the root itself.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Guideline bottomGuideline;

  private PosterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Guideline guideline,
      @NonNull ShapeableImageView posterImage, @NonNull ShapeableImageView logoImage,
      @NonNull ImageView badgeImage, @NonNull TextView titleText, @NonNull MaterialCardView card,
      @NonNull Guideline bottomGuideline) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.guideline = guideline;
    this.posterImage = posterImage;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.card = card;
    this.bottomGuideline = bottomGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the view is inflated detached and added by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.poster_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterCardBinding bind(@NonNull View rootView) {
    // Each step sets id before its search, so the throw below reports exactly the view that was
    // absent; assigning id after a lookup would report the previous view's name instead.
    int id;
    missingId: {
      id = ViewIds.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.poster_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.poster_image;
      ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = ViewIds.logo_image;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.poster_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after all
      // eight lookups succeed.
      return new PosterCardBinding((ConstraintLayout) rootView, backgroundImage, guideline,
          posterImage, logoImage, badgeImage, titleText, card, bottomGuideline);
    }
    // For example, if logo_image is absent, the background, guideline and poster have already been
    // found, id holds ViewIds.logo_image, and the badge and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

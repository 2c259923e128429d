/*
 * Binds a banner layout with a cover image, an action button with its container and guideline, an
 * overlay container and two nested sub-layouts, turning a ready-made view tree into typed fields.
 * Only bind is offered, so the caller must inflate or find the root first. bind looks up each
 * child by ID in turn, wraps the two included sub-views in their own binding classes, and throws
 * NullPointerException naming the first absent ID. bannerContainer is the root view itself rather
 * than a lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.presentation.util.TopCropImageView;
import app.resources.ViewIds;

public final class HeroBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final ConstraintLayout actionContainer;

  public final Guideline actionGuideline;

  public final ImageView imageView;

  /**
   * Same object as rootView and getRoot(), because bind assigns the cast root here instead of
   * searching for a child.
   */
  public final ConstraintLayout bannerContainer;

  public final Guideline bannerGuideline;

  public final ConstraintLayout overlayContainer;

  public final TopCropImageView coverImage;

  /**
   * Binding built over the view found under ViewIds.actionRow; the children of that sub-layout are
   * resolved by DetailScreenBinding2.bind, not by this class.
   */
  public final DetailScreenBinding2 actionRow;

  public final DetailScreenBinding footerBar;

  private HeroBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout actionContainer,
      @NonNull Guideline actionGuideline, @NonNull ImageView imageView,
      @NonNull ConstraintLayout bannerContainer, @NonNull Guideline bannerGuideline,
      @NonNull ConstraintLayout overlayContainer, @NonNull TopCropImageView coverImage,
      @NonNull DetailScreenBinding2 actionRow, @NonNull DetailScreenBinding footerBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.actionGuideline = actionGuideline;
    this.imageView = imageView;
    this.bannerContainer = bannerContainer;
    this.bannerGuideline = bannerGuideline;
    this.overlayContainer = overlayContainer;
    this.coverImage = coverImage;
    this.actionRow = actionRow;
    this.footerBar = footerBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroBannerBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out of this block to the throw below, with id still
    // holding the ID that was just searched for.
    missingId: {
      id = ViewIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.actionContainer;
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = ViewIds.actionGuideline;
      Guideline actionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionGuideline == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup for this field: the root is reused, so a root that is not a ConstraintLayout
      // fails here with ClassCastException only after the first four lookups have succeeded.
      ConstraintLayout bannerContainer = (ConstraintLayout) rootView;

      id = ViewIds.bannerGuideline;
      Guideline bannerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuideline == null) {
        break missingId;
      }

      id = ViewIds.overlayContainer;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      TopCropImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.actionRow;
      // Fetched as a plain View because it is handed to the nested binding's own bind, which
      // resolves the children inside it.
      View actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }
      DetailScreenBinding2 binding_actionRow = DetailScreenBinding2.bind(actionRow);

      id = ViewIds.footerBar;
      View footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }
      DetailScreenBinding binding_footerBar = DetailScreenBinding.bind(footerBar);

      // Because bannerContainer was cast from rootView, the first and sixth constructor arguments
      // are the same object.
      return new HeroBannerBinding((ConstraintLayout) rootView, actionButton, actionContainer, actionGuideline, imageView, bannerContainer, bannerGuideline, overlayContainer, coverImage, binding_actionRow, binding_footerBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

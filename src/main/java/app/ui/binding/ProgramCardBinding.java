/*
 * Binds a program card layout: a ConstraintLayout root with an inner content layout, an avatar
 * image, a guideline, an icon, four TextViews and a barrier. inflate creates the view tree and
 * hands it to bind. bind resolves nine ids in a fixed order and builds the instance through the
 * private constructor only when every view exists. Guideline and Barrier are ConstraintLayout
 * helpers but are still required children here, so a layout that drops either one fails to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * channelAvatar is found through the generic ViewIds.imageView constant, which
   * VideoPlayerBinding also uses for its own avatar.
   */
  @NonNull
  public final ShapeableImageView channelAvatar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Barrier barrier;

  /**
   * The imageView parameter is stored as channelAvatar. bind, the constructor's only caller,
   * passes the ShapeableImageView in that position.
   */
  private ProgramCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView imageView,
      @NonNull Guideline guideline, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull TextView captionText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.channelAvatar = imageView;
    this.guideline = guideline;
    this.titleText = titleText;
    this.iconView = iconView;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.barrier = barrier;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; parent, if given, supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.programCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is searched for below the root, so it is a ConstraintLayout nested inside
      // rootView, not the root itself.
      id = ViewIds.cardContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // ViewIds.guideline is shared with VideoPlayerBinding. Each layout finds its own guideline
      // because the search stays below the given root.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardIconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.cardCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.cardDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.cardBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups pass, so a missing child is reported
      // before a root of the wrong type.
      return new ProgramCardBinding((ConstraintLayout) rootView, contentLayout, imageView, guideline, titleText, iconView, captionText, subtitleText, detailText, barrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a video player layout with a ConstraintLayout root: an avatar image, title and description
 * texts, a guideline, an ExoPlayer PlayerView and a nested controls layout. inflate creates the
 * tree and passes it to bind. bind resolves six ids in order and either returns a complete binding
 * or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * channelAvatar is filled from the constructor's imageView parameter. It is found by the shared
   * ViewIds.imageView constant, which ProgramCardBinding also uses.
   */
  @NonNull
  public final ShapeableImageView channelAvatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final TextView descriptionText;

  private VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView titleText,
      @NonNull Guideline guideline, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout controls, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.channelAvatar = imageView;
    this.titleText = titleText;
    this.guideline = guideline;
    this.playerView = playerView;
    this.controls = controls;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.videoPlayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.videoTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // ViewIds.guideline is also used by ProgramCardBinding. Because the lookup is scoped to this
      // root, each layout resolves its own guideline.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.playerView;
      // If a view with this id has another type, the PlayerView lookup fails with
      // ClassCastException rather than NullPointerException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ViewIds.videoControls;
      ConstraintLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = ViewIds.videoDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // controls is a ConstraintLayout found below the root, so it is a separate object from
      // rootView even though both have the same type.
      return new VideoPlayerBinding((ConstraintLayout) rootView, imageView, titleText, guideline,
          playerView, controls, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

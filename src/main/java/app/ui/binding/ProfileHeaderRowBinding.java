/*
 * Binds a profile header row layout: a content layout, an avatar, a guideline and a title and
 * subtitle text under a ConstraintLayout root. inflate builds the tree from
 * LayoutIds.profileHeader and hands it to bind, which finds each child by ID in order and throws
 * NullPointerException naming the first missing ID. The container field is the root itself, not a
 * child lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileHeaderRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * Filled from the constructor's avatar parameter, which bind finds under ViewIds.profileAvatar.
   */
  public final ShapeableImageView channelAvatar;

  public final Guideline guideline;

  /**
   * Same object as getRoot(), because bind passes the cast root view in both positions.
   */
  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  private ProfileHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView avatar,
      @NonNull Guideline guideline, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.channelAvatar = avatar;
    this.guideline = guideline;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.profileAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root that is not a ConstraintLayout passes the
      // first three checks and then throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.profileTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.profileSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ProfileHeaderRowBinding((ConstraintLayout) rootView, contentLayout, avatar, guideline, container, titleText, subtitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

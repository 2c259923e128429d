/*
 * Maps a profile item layout onto typed fields for an icon, a frame, an avatar and two text views,
 * plus the root itself. inflate builds the hierarchy and calls bind. bind resolves each child id
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView avatarView;

  /**
   * Refers to the same object as the root; bind fills it by casting rootView rather than by an id
   * lookup.
   */
  public final ConstraintLayout container;

  public final FrameLayout frameView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView textView;

  /**
   * Callers must pass arguments in this order: icon, frame, avatar, container, title text, then
   * subtitle. This differs from the order in which the fields are declared.
   */
  private ProfileItemBinding(ConstraintLayout rootView, ImageView iconView,
      FrameLayout frameView, ShapeableImageView avatarView, ConstraintLayout container,
      TextView textView, TextView subtitleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.frameView = frameView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still supplies layout params. Attaching is done by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.profile_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.profile_frame;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = ViewIds.profile_avatar;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This cast needs no lookup. If the root is another view type it fails with
      // ClassCastException rather than the missing-id error, and it runs before the title and
      // subtitle are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.profile_title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.profile_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ProfileItemBinding((ConstraintLayout) rootView, iconView, frameView, avatarView,
          container, textView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

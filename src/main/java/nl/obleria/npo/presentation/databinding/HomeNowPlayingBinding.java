/*
 * Binds the nine views of the now-playing layout under a ConstraintLayout root: two ImageViews,
 * four TextViews and three MaterialButtons, with no nested bindings. bind looks up each view by ID
 * in field order and casts it to its field type on assignment. The first missing view makes it
 * throw with that ID's resource name, so every field of a built instance is set. No listeners or
 * content are set here; the binding only hands out references.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the home_now_playing layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class HomeNowPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several IDs here, such as title, subtitle and info, are generic. The lookup returns the first
   * match in depth-first child order, so a deeper view reusing one of these IDs earlier in the
   * tree would be the one bound.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView alreadyPlaying;

  /**
   * The three buttons are only referenced here; nothing in this class attaches click handling to
   * them.
   */
  @NonNull
  public final MaterialButton listenLiveButton;

  @NonNull
  public final MaterialButton jumpToLiveButton;

  @NonNull
  public final MaterialButton openPlayerButton;

  /**
   * Arguments arrive in the same order bind looks them up, each already null-checked.
   */
  private HomeNowPlayingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView liveIcon, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView info, @NonNull TextView alreadyPlaying,
      @NonNull MaterialButton listenLiveButton, @NonNull MaterialButton jumpToLiveButton,
      @NonNull MaterialButton openPlayerButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.liveIcon = liveIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.info = info;
    this.alreadyPlaying = alreadyPlaying;
    this.listenLiveButton = listenLiveButton;
    this.jumpToLiveButton = jumpToLiveButton;
    this.openPlayerButton = openPlayerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call: the view passed to bind.
    return rootView;
  }

  @NonNull
  public static HomeNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.home_now_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNowPlayingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after a break can name it.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.imageView;
      // Each step is a single lookup and null check, because nothing here is bound through a
      // nested binding.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.alreadyPlaying;
      TextView alreadyPlaying = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPlaying == null) {
        break missingId;
      }

      id = R.id.listenLiveButton;
      MaterialButton listenLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveButton == null) {
        break missingId;
      }

      id = R.id.jumpToLiveButton;
      MaterialButton jumpToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpToLiveButton == null) {
        break missingId;
      }

      id = R.id.openPlayerButton;
      MaterialButton openPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (openPlayerButton == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another class fails
      // here with ClassCastException.
      return new HomeNowPlayingBinding((ConstraintLayout) rootView, imageView, liveIcon, title,
      subtitle, info, alreadyPlaying, listenLiveButton, jumpToLiveButton, openPlayerButton);
    }
    // For example, if liveIcon is missing, the block breaks with id set to R.id.liveIcon and the
    // message names it. title and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

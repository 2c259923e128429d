/*
 * Gives typed access to the six child views of the audio_player_controls layout, so callers skip
 * their own findViewById calls. Both inflate overloads lead into bind, which looks up each
 * required id in a fixed order and passes the views it finds to the private constructor. The first
 * missing id stops the search and is reported by name. The instance holds nothing but final
 * references into the one view tree it was built from.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import nl.obleria.npo.R;

/**
 * Views of the audio_player_controls layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class AudioPlayerControlsBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayout; getRoot returns it, and after inflate it
   * is the freshly inflated layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton skipBackButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageButton skipForwardButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the values are
   * stored without further checks.
   */
  private AudioPlayerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton previousButton, @NonNull ImageButton skipBackButton,
      @NonNull ImageButton playPauseButton, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ImageButton skipForwardButton, @NonNull ImageButton nextButton) {
    this.rootView = rootView;
    this.previousButton = previousButton;
    this.skipBackButton = skipBackButton;
    this.playPauseButton = playPauseButton;
    this.loadingIndicator = loadingIndicator;
    this.skipForwardButton = skipForwardButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerControlsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first id not found. For
    // example, with previousButton present and skipBackButton absent, it ends as
    // R.id.skipBackButton and the message names that view.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.previousButton;
      // findChildViewById is generic, so this assignment casts its result: a view with this id
      // that is not an ImageButton throws ClassCastException here instead of taking the
      // missing-view path.
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.skipBackButton;
      ImageButton skipBackButton = ViewBindings.findChildViewById(rootView, id);
      if (skipBackButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.skipForwardButton;
      ImageButton skipForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException, even after all six lookups have succeeded.
      return new AudioPlayerControlsBinding((LinearLayout) rootView, previousButton, skipBackButton,
      playPauseButton, loadingIndicator, skipForwardButton, nextButton);
    }
    // Reached only through a break; getResourceName gives the full package:id/name form, so the
    // message points at the exact missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

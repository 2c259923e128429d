/*
 * Gives typed access to the player_control_sheet_fragment layout. The layout has a FrameLayout
 * root, an audio output button and the same two included player layouts as
 * PlayerControlFragmentBinding, but no toolbar. bind looks up each child in order and delegates
 * the included views to AudioPlayerBinding.bind and LiveVideoBinding.bind, so their inner checks
 * also run during this bind.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the player_control_sheet_fragment layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class PlayerControlSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton audioOutputButton;

  /**
   * A nested binding over the view with id audioPlayer.
   */
  @NonNull
  public final AudioPlayerBinding audioPlayer;

  /**
   * Built by LiveVideoBinding.bind, which needs the included view to be a LinearLayout.
   */
  @NonNull
  public final LiveVideoBinding liveVideo;

  private PlayerControlSheetFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton audioOutputButton,
      @NonNull AudioPlayerBinding audioPlayer, @NonNull LiveVideoBinding liveVideo) {
    this.rootView = rootView;
    this.audioOutputButton = audioOutputButton;
    this.audioPlayer = audioPlayer;
    this.liveVideo = liveVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.player_control_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlSheetFragmentBinding bind(@NonNull View rootView) {
    // Holds the last id tried; an exception thrown by a nested bind skips the message below and
    // names its own inner view instead.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.audioOutputButton;
      MaterialButton audioOutputButton = ViewBindings.findChildViewById(rootView, id);
      if (audioOutputButton == null) {
        break missingId;
      }

      id = R.id.audioPlayer;
      View audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }
      // The nested bind runs right away, so its checks come before the liveVideo lookup.
      AudioPlayerBinding binding_audioPlayer = AudioPlayerBinding.bind(audioPlayer);

      id = R.id.liveVideo;
      View liveVideo = ViewBindings.findChildViewById(rootView, id);
      if (liveVideo == null) {
        break missingId;
      }
      LiveVideoBinding binding_liveVideo = LiveVideoBinding.bind(liveVideo);

      // The root is cast to FrameLayout only after all lookups; a root of another type throws
      // ClassCastException.
      return new PlayerControlSheetFragmentBinding((FrameLayout) rootView,
      audioOutputButton, binding_audioPlayer, binding_liveVideo);
    }
    // A missing audioOutputButton produces a message ending in ':id/audioOutputButton'.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

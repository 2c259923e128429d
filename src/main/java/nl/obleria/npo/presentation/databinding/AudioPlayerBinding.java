/*
 * Binds the audio_player layout to typed fields, for the player's image, titles, live badge, two
 * sliders, time labels, nested controls and button list. inflate creates the layout and passes its
 * root to bind; bind looks up each child by id in a fixed order, binds the controls view through
 * its own binding, and passes every view to the private constructor. The first lookup that finds
 * nothing stops binding with a NullPointerException naming that view's id. Once built, a binding
 * holds fixed references and looks nothing up again.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import nl.obleria.npo.R;

/**
 * Views of the audio_player layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class AudioPlayerBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout in bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centralImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView optionalSubtitle;

  @NonNull
  public final LinearLayout liveContainer;

  @NonNull
  public final MaterialCardView liveBadge;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final Slider bufferBar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  /**
   * A nested binding rather than a view: bind wraps the found controls view with
   * AudioPlayerControlsBinding.bind.
   */
  @NonNull
  public final AudioPlayerControlsBinding controls;

  @NonNull
  public final RecyclerView playerButtons;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AudioPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView centralImage,
      @NonNull LinearLayout infoContainer, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView optionalSubtitle, @NonNull LinearLayout liveContainer,
      @NonNull MaterialCardView liveBadge, @NonNull TextView liveLabel, @NonNull Slider seekbar,
      @NonNull Slider bufferBar, @NonNull TextView startTime, @NonNull TextView endTime,
      @NonNull AudioPlayerControlsBinding controls, @NonNull RecyclerView playerButtons) {
    this.rootView = rootView;
    this.centralImage = centralImage;
    this.infoContainer = infoContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.optionalSubtitle = optionalSubtitle;
    this.liveContainer = liveContainer;
    this.liveBadge = liveBadge;
    this.liveLabel = liveLabel;
    this.seekbar = seekbar;
    this.bufferBar = bufferBar;
    this.startTime = startTime;
    this.endTime = endTime;
    this.controls = controls;
    this.playerButtons = playerButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw after it can read the id of the lookup that
    // failed.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Ids are checked in this order, so the first missing one is reported; with centralImage
      // present but infoContainer missing, id holds R.id.infoContainer at the break.
      id = R.id.centralImage;
      ImageView centralImage = ViewBindings.findChildViewById(rootView, id);
      if (centralImage == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      id = R.id.optionalSubtitle;
      TextView optionalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionalSubtitle == null) {
        break missingId;
      }

      id = R.id.liveContainer;
      LinearLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.liveBadge;
      MaterialCardView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.bufferBar;
      Slider bufferBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferBar == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.controls;
      // Found as a plain View, because its type comes from the included layout bound just below.
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // Binding controls can throw for its own missing children, before playerButtons is ever
      // looked up.
      AudioPlayerControlsBinding binding_controls = AudioPlayerControlsBinding.bind(controls);

      id = R.id.playerButtons;
      RecyclerView playerButtons = ViewBindings.findChildViewById(rootView, id);
      if (playerButtons == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new AudioPlayerBinding((ConstraintLayout) rootView, centralImage, infoContainer, title,
      subtitle, optionalSubtitle, liveContainer, liveBadge, liveLabel, seekbar, bufferBar,
      startTime, endTime, binding_controls, playerButtons);
    }
    // For a missing title view, id is R.id.title and the message ends with that id's full resource
    // name, as package:type/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

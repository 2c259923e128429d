/*
 * Gives typed access to the views of the live_video layout: a player container, programme text
 * views, a now-playing block and a list of player buttons. inflate builds the tree and passes its
 * root to bind. bind looks up eleven children one by one and either returns a fully filled binding
 * or throws on the first missing id. The player control bindings call this bind on their included
 * liveVideo view, so that view must be a LinearLayout wherever this layout is included.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the live_video layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class LiveVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the found view to FrameLayout on assignment, so a view of another class under this
   * id throws ClassCastException rather than producing null.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView presenters;

  @NonNull
  public final TextView summary;

  /**
   * Every lookup in bind starts from rootView, so the song views below are found wherever they sit
   * beneath the root, inside this container or not.
   */
  @NonNull
  public final LinearLayout nowPlayingContainer;

  @NonNull
  public final TextView playingLabel;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final TextView song;

  @NonNull
  public final TextView artist;

  @NonNull
  public final RecyclerView playerButtons;

  private LiveVideoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout playerContainer,
      @NonNull TextView title, @NonNull TextView time, @NonNull TextView presenters,
      @NonNull TextView summary, @NonNull LinearLayout nowPlayingContainer,
      @NonNull TextView playingLabel, @NonNull ImageView songImage, @NonNull TextView song,
      @NonNull TextView artist, @NonNull RecyclerView playerButtons) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.title = title;
    this.time = time;
    this.presenters = presenters;
    this.summary = summary;
    this.nowPlayingContainer = nowPlayingContainer;
    this.playingLabel = playingLabel;
    this.songImage = songImage;
    this.song = song;
    this.artist = artist;
    this.playerButtons = playerButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static LiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVideoBinding bind(@NonNull View rootView) {
    // Tracks the id last searched for; only its value at the moment of a break reaches the
    // message.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookups run in field order and stop at the first null, so a layout missing both title and
      // time reports only title.
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.presenters;
      TextView presenters = ViewBindings.findChildViewById(rootView, id);
      if (presenters == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.nowPlayingContainer;
      LinearLayout nowPlayingContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingContainer == null) {
        break missingId;
      }

      id = R.id.playingLabel;
      TextView playingLabel = ViewBindings.findChildViewById(rootView, id);
      if (playingLabel == null) {
        break missingId;
      }

      id = R.id.songImage;
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.song;
      TextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven children were found.
      id = R.id.playerButtons;
      RecyclerView playerButtons = ViewBindings.findChildViewById(rootView, id);
      if (playerButtons == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so an absent child is reported before a root of
      // the wrong type.
      return new LiveVideoBinding((LinearLayout) rootView, playerContainer, title, time, presenters,
      summary, nowPlayingContainer, playingLabel, songImage, song, artist, playerButtons);
    }
    // With id set to R.id.song, the message ends in ':id/song', which is the package:type/entry
    // form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

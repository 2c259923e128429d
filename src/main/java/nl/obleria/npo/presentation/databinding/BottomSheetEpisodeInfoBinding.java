/*
 * Gives typed access to the views of the bottom_sheet_episode_info layout, with the include at
 * R.id.toolbar wrapped in a SheetCloseHeaderBinding. inflate creates the tree and calls bind. bind
 * looks up fifteen ids in a fixed order and binds the toolbar include first. Only when every
 * lookup succeeds does it pass the results to the private constructor. The first missing id aborts
 * construction and is reported by name. The fields are final, so a binding always refers to the
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_episode_info layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetEpisodeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under R.id.toolbar; its own views are reached
   * through this object rather than as fields here.
   */
  @NonNull
  public final SheetCloseHeaderBinding toolbar;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView optionalSubtitle;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnQueue;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnPlayed;

  @NonNull
  public final MaterialButton btnGoToFeed;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final MaterialButton seventhButton;

  /**
   * Private, so only bind calls it, after every lookup has returned non-null; the arguments are
   * stored without checks.
   */
  private BottomSheetEpisodeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetCloseHeaderBinding toolbar, @NonNull ImageView songImage,
      @NonNull TextView footerText, @NonNull TextView subtitle, @NonNull TextView optionalSubtitle,
      @NonNull TextView summary, @NonNull LinearProgressIndicator progressBar,
      @NonNull LinearLayout buttonRow, @NonNull MaterialButton btnPlay,
      @NonNull MaterialButton btnQueue, @NonNull MaterialButton btnDownload,
      @NonNull MaterialButton btnPlayed, @NonNull MaterialButton btnGoToFeed,
      @NonNull MaterialButton btnRemove, @NonNull MaterialButton seventhButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.songImage = songImage;
    this.footerText = footerText;
    this.subtitle = subtitle;
    this.optionalSubtitle = optionalSubtitle;
    this.summary = summary;
    this.progressBar = progressBar;
    this.buttonRow = buttonRow;
    this.btnPlay = btnPlay;
    this.btnQueue = btnQueue;
    this.btnDownload = btnDownload;
    this.btnPlayed = btnPlayed;
    this.btnGoToFeed = btnGoToFeed;
    this.btnRemove = btnRemove;
    this.seventhButton = seventhButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes yield no layout params; a caller that adds
    // the root to a container later gets that container's defaults instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_episode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not addView ran, bind searches below root and so gets the same result.
    return bind(root);
  }

  @NonNull
  public static BottomSheetEpisodeInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; for example, if every view up to btnPlay is found but btnQueue
    // is missing, the break leaves R.id.btnQueue here for the message.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the included toolbar first, so its binding exists before the remaining lookups
      // start.
      SheetCloseHeaderBinding binding_toolbar = SheetCloseHeaderBinding.bind(toolbar);

      id = R.id.songImage;
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Despite its name, a missing optionalSubtitle breaks to the throw exactly like every other
      // lookup.
      id = R.id.optionalSubtitle;
      TextView optionalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionalSubtitle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      // The generic lookup result is cast on assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException, not the missing-view exception.
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnQueue;
      MaterialButton btnQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnQueue == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPlayed;
      MaterialButton btnPlayed = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayed == null) {
        break missingId;
      }

      id = R.id.btnGoToFeed;
      MaterialButton btnGoToFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToFeed == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      MaterialButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.seventhButton;
      MaterialButton seventhButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhButton == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point; the cast still requires the root view
      // itself to be a ConstraintLayout.
      return new BottomSheetEpisodeInfoBinding((ConstraintLayout) rootView, binding_toolbar,
      songImage, footerText, subtitle, optionalSubtitle, summary, progressBar, buttonRow, btnPlay,
      btnQueue, btnDownload, btnPlayed, btnGoToFeed, btnRemove, seventhButton);
    }
    // Reached only through a break; getResourceName expands the failing id into its
    // package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

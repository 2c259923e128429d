/*
 * Gives typed access to the views of one inflated layout, so callers need no findViewById of their
 * own. Both inflate overloads end in bind. bind looks up each required child by ID in field order.
 * It wraps the header child in its own SheetTitleHeaderBinding and calls the private constructor
 * only once every lookup has returned a view. The first ID that finds nothing stops the run with a
 * NullPointerException naming that resource. The root is cast to ConstraintLayout without a type
 * check.
 */
package app.ui.binding;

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
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.databinding.SheetTitleHeaderBinding;

/**
 * Views of the fragment_player_program_info layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentPlayerProgramInfoBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding rather than a View. bind passes the child found under
   * R.id.headerLayout to SheetTitleHeaderBinding.bind and keeps the result, so the header's own
   * views are reached through this object.
   */
  @NonNull
  public final SheetTitleHeaderBinding headerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final LinearLayout playerProgramPresenterContainer;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout nowPlayingContainer;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView noteView;

  private FragmentPlayerProgramInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetTitleHeaderBinding headerLayout, @NonNull ImageView image,
      @NonNull LinearLayout secondRow, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView footerValue, @NonNull LinearLayout playerProgramPresenterContainer,
      @NonNull TextView detailView, @NonNull TextView summary,
      @NonNull LinearLayout nowPlayingContainer, @NonNull ImageView songImage,
      @NonNull TextView badgeText, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.image = image;
    this.secondRow = secondRow;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerValue = footerValue;
    this.playerProgramPresenterContainer = playerProgramPresenterContainer;
    this.detailView = detailView;
    this.summary = summary;
    this.nowPlayingContainer = nowPlayingContainer;
    this.songImage = songImage;
    this.badgeText = badgeText;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentPlayerProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProgramInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_program_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProgramInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the throw after the block can still read
    // it. Each step sets it before its lookup, so it always holds the ID that failed.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the later checks run. If
      // a later view is missing, this binding is simply dropped along with the rest.
      SheetTitleHeaderBinding binding_headerLayout = SheetTitleHeaderBinding.bind(headerLayout);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerValue;
      TextView footerValue = ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      id = R.id.playerProgramPresenterContainer;
      LinearLayout playerProgramPresenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerProgramPresenterContainer == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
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

      id = R.id.songImage;
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root of another type that does
      // hold every child therefore fails with ClassCastException, not with the missing-view
      // NullPointerException.
      return new FragmentPlayerProgramInfoBinding((ConstraintLayout) rootView, binding_headerLayout,
      image, secondRow, titleView, subtitleView, footerValue, playerProgramPresenterContainer,
      detailView, summary, nowPlayingContainer, songImage, badgeText, noteView);
    }
    // getResourceName turns the integer ID into its full resource name. For example, if summary is
    // absent, id still holds R.id.summary when the block is left, so the message names that view
    // rather than printing a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

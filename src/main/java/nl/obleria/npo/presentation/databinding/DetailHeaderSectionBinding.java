/*
 * Holds direct references to the views of one inflated detail header layout, so callers skip
 * repeated lookups. inflate turns the layout resource into a view tree and hands its root to bind.
 * bind looks up each required child by id in a fixed order and binds the two nested sections
 * through their own bind methods. Only when every lookup succeeds does it build the instance
 * through the private constructor, so the result is immutable and points into the same view tree
 * the caller attaches.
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
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.ReadMoreTextView;

/**
 * Views of the detail_header_section layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class DetailHeaderSectionBinding implements ViewBinding {
  /**
   * The layout's top view is held privately and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView optionalSubtitleTextView;

  /**
   * Holds the nested section's binding rather than its bare view, so its chip is reached as
   * favoriteLayout.favoriteChip.
   */
  @NonNull
  public final FavoriteSectionBinding favoriteLayout;

  /**
   * Holds the nested actions binding, so its button is reached as actions.favoriteButton.
   */
  @NonNull
  public final FavoriteActionsBinding actions;

  @NonNull
  public final ReadMoreTextView readMoreTextview;

  private DetailHeaderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainImage, @NonNull LinearLayout headerContent,
      @NonNull LinearLayout headerContainer, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView, @NonNull TextView optionalSubtitleTextView,
      @NonNull FavoriteSectionBinding favoriteLayout, @NonNull FavoriteActionsBinding actions,
      @NonNull ReadMoreTextView readMoreTextview) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.headerContent = headerContent;
    this.headerContainer = headerContainer;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.optionalSubtitleTextView = optionalSubtitleTextView;
    this.favoriteLayout = favoriteLayout;
    this.actions = actions;
    this.readMoreTextview = readMoreTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderSectionBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, at any break, it names the view that was not found;
    // for example, if mainImage is found but headerContent is not, the message ends with the
    // resource name of headerContent.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.mainImage;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.optionalSubtitleTextView;
      TextView optionalSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionalSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.favoriteLayout;
      View favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }
      // The nested section is bound right here, so a view missing inside it throws from
      // FavoriteSectionBinding.bind naming favoriteChip, and the lookups after this line never
      // run.
      FavoriteSectionBinding binding_favoriteLayout = FavoriteSectionBinding.bind(favoriteLayout);

      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // As with the favorite section, a missing favoriteButton inside the actions view throws from
      // FavoriteActionsBinding.bind before readMoreTextview is searched.
      FavoriteActionsBinding binding_actions = FavoriteActionsBinding.bind(actions);

      id = R.id.readMoreTextview;
      ReadMoreTextView readMoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextview == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires the layout's root
      // to be a ConstraintLayout and otherwise throws ClassCastException.
      return new DetailHeaderSectionBinding((ConstraintLayout) rootView, mainImage, headerContent,
      headerContainer, titleTextView, subtitleTextView, optionalSubtitleTextView,
      binding_favoriteLayout, binding_actions, readMoreTextview);
    }
    // Reached only through a break; getResourceName expands id to a full name of the form
    // package:id/entry, so the message names the layout's view rather than a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Wraps an inflated card layout and gives typed references to its root card and six child views.
 * inflate builds the view hierarchy and hands it to bind. bind looks up every required child by id
 * in a fixed order, stops at the first one that is absent, and reports that id by name in a
 * NullPointerException. An instance exists only once every lookup has succeeded, so each public
 * field is non-null after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the card_item6 layout, whose root must be a MaterialCardView for the cast in bind to
 * succeed.
 */
public final class CardItem6Binding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as the card so callers need
   * no cast.
   */
  private final MaterialCardView rootView;

  public final View extraView;

  public final ShapeableImageView imageView;

  public final TextView subtitleView;

  public final TextView timeView;

  public final TextView titleView;

  public final View view;

  private CardItem6Binding(MaterialCardView rootView, View extraView,
      ShapeableImageView imageView, TextView subtitleView, TextView timeView,
      TextView titleView, View view) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.view = view;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static CardItem6Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. The view is
    // added by hand only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.card_item6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItem6Binding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first missing view. If card_image and text_label are both absent, the message names
    // card_image.
    missingId: {
      id = ViewIds.card_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.card_image;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.card_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.card_view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The view found under text_label is the one held as timeView.
      id = ViewIds.text_label;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ViewIds.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      return new CardItem6Binding((MaterialCardView) rootView, extraView, imageView, subtitleView,
          timeView, titleView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

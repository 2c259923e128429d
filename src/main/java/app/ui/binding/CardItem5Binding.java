/*
 * Holds direct references to the child views of one card layout. inflate builds the layout and
 * passes it to bind; bind resolves each required child in a fixed order and fails on the first one
 * absent; getRoot returns the card itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItem5Binding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ShapeableImageView thumbnail;

  public final MaterialButton actionButton;

  public final MaterialCardView card;

  public final TextView titleView;

  public final TextView subtitleView;

  private CardItem5Binding(MaterialCardView rootView, ShapeableImageView thumbnail,
      MaterialButton actionButton, MaterialCardView card, TextView titleView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.actionButton = actionButton;
    this.card = card;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public static CardItem5Binding bind(View view) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found, and the message below can report it.
    missingId: {
      id = ViewIds.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.action;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      // The card is the bound view, not a child, so it is cast rather than searched for; card and
      // rootView end up as the same object.
      MaterialCardView card = (MaterialCardView) view;

      // The title field is filled from the metaText id and the subtitle field from infoText.
      id = ViewIds.metaText;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      TextView subtitleView = ViewBindings.findChildViewById(view, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new CardItem5Binding((MaterialCardView) view, thumbnail, actionButton, card, titleView,
          subtitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static CardItem5Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view; the view is
    // added by hand below when asked, and that needs a non-null parent.
    View view = inflater.inflate(LayoutIds.cardItem5, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return CardItem5Binding.bind(view);
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}

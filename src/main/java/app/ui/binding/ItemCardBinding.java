/*
 * Binds the full card layout used for list items, exposing its content area, image, button, icon
 * and four text views. inflate creates the layout and calls bind, which resolves the children in
 * order and throws naming the first absent id. getRoot and card both refer to the bound
 * MaterialCardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout content;

  public final ShapeableImageView thumbnail;

  public final MaterialButton actionButton;

  public final ImageView icon;

  public final MaterialCardView card;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView durationView;

  public final TextView dateView;

  private ItemCardBinding(MaterialCardView rootView, ConstraintLayout content,
      ShapeableImageView thumbnail, MaterialButton actionButton, ImageView icon,
      MaterialCardView card, TextView titleView, TextView subtitleView, TextView durationView,
      TextView dateView) {
    this.rootView = rootView;
    this.content = content;
    this.thumbnail = thumbnail;
    this.actionButton = actionButton;
    this.icon = icon;
    this.card = card;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.dateView = dateView;
  }

  public static ItemCardBinding bind(View view) {
    int id;
    // Every lookup sets id first, so the throw after the block reports whichever child was not
    // found; lookups after a failure are skipped.
    missingId: {
      // The content area is an inner ConstraintLayout; the root itself is the card.
      id = ViewIds.cardContent;
      ConstraintLayout content = ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The action button uses ViewIds.action; a view of another type found under that id fails
      // with ClassCastException at this assignment, because the lookup is generic.
      id = ViewIds.action;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.cardIcon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      // The root is reused as card instead of being searched for, since it is the bound view and
      // not one of its descendants; a root that is not a card throws ClassCastException here.
      MaterialCardView card = (MaterialCardView) view;

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(view, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Duration is read from the metaText id and date from infoText, the same two ids that
      // CardItem5Binding maps to its title and subtitle.
      id = ViewIds.metaText;
      TextView durationView = ViewBindings.findChildViewById(view, id);
      if (durationView == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      TextView dateView = ViewBindings.findChildViewById(view, id);
      if (dateView == null) {
        break missingId;
      }

      return new ItemCardBinding((MaterialCardView) view, content, thumbnail, actionButton, icon,
          card, titleView, subtitleView, durationView, dateView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below only when requested, and then
    // parent must not be null.
    View view = inflater.inflate(LayoutIds.itemCard, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ItemCardBinding.bind(view);
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}

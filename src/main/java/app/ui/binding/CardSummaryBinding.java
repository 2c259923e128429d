/*
 * Binds the summary row layout: inflate creates it and bind fills four required child fields from
 * it in order, throwing with the missing view's resource name when one cannot be found, while
 * getRoot hands back the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardSummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView thumbnail;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView durationView;

  private CardSummaryBinding(ConstraintLayout rootView, ShapeableImageView thumbnail,
      TextView titleView, TextView subtitleView, TextView durationView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }

  public static CardSummaryBinding bind(View view) {
    int id;
    // The labeled block turns every failed lookup into a single exit; on reaching the throw, id
    // holds the last id searched, which is the one that was missing.
    missingId: {
      id = ViewIds.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      // The subtitle field comes from the detailText id and the duration field from infoText.
      id = ViewIds.detailText;
      TextView subtitleView = ViewBindings.findChildViewById(view, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      TextView durationView = ViewBindings.findChildViewById(view, id);
      if (durationView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; anything else throws ClassCastException here, after
      // all four children were already found.
      return new CardSummaryBinding((ConstraintLayout) view, thumbnail, titleView, subtitleView,
          durationView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static CardSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.cardSummary, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return CardSummaryBinding.bind(view);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}

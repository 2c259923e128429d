/*
 * Binds an already inflated ConstraintLayout screen with a RecyclerView, a title, an empty-state
 * text and a footer that has its own HeaderBinding. bind checks the list, title, empty text and
 * footer in that order and stops at the first absent one. There is no inflate, so callers pass in
 * a view created elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  /**
   * Wraps the view found under ViewIds.footer; HeaderBinding.bind checks that view's own children.
   */
  @NonNull
  public final HeaderBinding footer;

  private ListWithHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView titleText, @NonNull TextView emptyText, @NonNull HeaderBinding footer) {
    this.rootView = rootView;
    this.list = list;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.list_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs last, after the direct children are verified, so a failure at this point comes from
      // HeaderBinding's own checks.
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      return new ListWithHeaderBinding((ConstraintLayout) rootView, list, titleText, emptyText,
          binding_footer);
    }
    // The name reported belongs to header_list, list_title_text, list_empty_text or footer,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

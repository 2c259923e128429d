/*
 * Gives typed access to a list screen's RecyclerView, action button, empty-state text, inner
 * container and divider. No inflate method exists here, so the caller inflates the layout itself
 * and passes the root in. bind checks the children in a fixed order and builds the binding, or
 * throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final View divider;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final MaterialTextView emptyText;

  private ListScreenBinding(ConstraintLayout rootView,
      MaterialButton actionButton, View divider,
      ConstraintLayout container, RecyclerView recyclerView,
      MaterialTextView emptyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches only below the given root, so the root itself can never satisfy a
   * lookup. That is why container is a separate child found under listContainer, while rootView is
   * the cast root.
   */
  public static ListScreenBinding bind(View rootView) {
    // Any missing view breaks out of this block so that its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.listActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The empty-state text is found under ViewIds.title. The generic lookup casts its result to
      // MaterialTextView, so a view of another type with that ID fails with ClassCastException
      // rather than the missing-view exception.
      id = ViewIds.title;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.listContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.listDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, actionButton, divider, container,
          recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

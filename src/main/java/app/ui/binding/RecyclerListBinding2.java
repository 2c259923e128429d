/*
 * Binds a list layout with a RecyclerView and an included empty-state sub-layout under a
 * ConstraintLayout root. bind expects an inflated root, finds the list and then the empty-state
 * view by ID, wraps the latter with HeaderBinding, and throws NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class RecyclerListBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  public final HeaderBinding emptyState;

  private RecyclerListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull HeaderBinding emptyState) {
    this.rootView = rootView;
    this.list = list;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.itemList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.emptyState;
      // Fetched as a plain View because HeaderBinding.bind resolves the empty-state children; the
      // list is checked first, so a missing list is reported even when this view is also absent.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      HeaderBinding binding_emptyState = HeaderBinding.bind(emptyState);

      return new RecyclerListBinding2((ConstraintLayout) rootView, list, binding_emptyState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import i4.a_2;
import i4.b_2;

/**
 * Holds a list plus two included sub-layouts, each wrapped in its own binding.
 */
public final class ToolbarListBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final TwoButtonBinding button;

  public final RecyclerView recyclerView;

  public final HeaderBinding view;

  private ToolbarListBinding(ConstraintLayout rootView, TwoButtonBinding button,
      RecyclerView recyclerView, HeaderBinding view) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  public static ToolbarListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.two_buttons;
      View button = b_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The included layout is bound right after it is found, so a failure inside it stops the
      // remaining lookups here.
      TwoButtonBinding binding_button = TwoButtonBinding.bind(button);

      id = ViewIds.toolbar_list;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.header;
      View view = b_2.a(rootView, id);
      if (view == null) {
        break missingId;
      }
      HeaderBinding binding_view = HeaderBinding.bind(view);

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ToolbarListBinding((ConstraintLayout) rootView, binding_button, recyclerView, binding_view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

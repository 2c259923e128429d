/*
 * Binds a list screen made of a RecyclerView and two included layouts, each wrapped in its own
 * binding. bind resolves two_buttons, toolbar_list and header in that order, binding each included
 * layout as soon as it is found. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding implements ViewBinding {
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
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // TwoButtonBinding.bind runs before toolbar_list is checked, so an exception from it
      // surfaces before a missing list would be reported.
      TwoButtonBinding binding_button = TwoButtonBinding.bind(button);

      id = ViewIds.toolbar_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.header;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      HeaderBinding binding_view = HeaderBinding.bind(view);

      // The root cast comes last, after all three lookups and both nested binds.
      return new ToolbarListBinding((ConstraintLayout) rootView, binding_button, recyclerView, binding_view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

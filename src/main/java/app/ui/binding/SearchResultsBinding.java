/*
 * Binds a results screen that holds a list, a button, a text label, a container and an extra view.
 * bind, the only factory, looks up the five ids in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The root must be a ConstraintLayout for the final cast to
 * succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  /**
   * Typed as MaterialTextView, so the assignment in bind throws ClassCastException if the view
   * under text_label is not one.
   */
  public final MaterialTextView textView;

  /**
   * A plain View, taken from extra_view with no narrower type required.
   */
  public final View view;

  private SearchResultsBinding(ConstraintLayout rootView, MaterialButton button,
      ConstraintLayout container, RecyclerView recyclerView,
      MaterialTextView textView, View view) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchResultsBinding bind(View rootView) {
    int id;
    // The id set before each lookup is the one the message reports. If search_results_button and
    // extra_view are both missing, search_results_button is named.
    missingId: {
      id = ViewIds.search_results_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_results_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.text_label;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.search_results_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.extra_view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new SearchResultsBinding((ConstraintLayout) rootView, button, container, recyclerView,
          textView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

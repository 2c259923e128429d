/*
 * Binds a titled section that holds a list and a divider inside a LinearLayout root; bind resolves
 * the four children in order and throws with the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final MaterialTextView titleView;

  public final ConstraintLayout contentLayout;

  public final View divider;

  private ListLayoutBinding(LinearLayout rootView, RecyclerView recyclerView,
      MaterialTextView titleView, ConstraintLayout contentLayout, View divider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  public static ListLayoutBinding bind(View view) {
    int id;
    // Each id is stored before its lookup, so the throw below can name the missing view.
    missingId: {
      // This layout uses its own ids (itemList, sectionTitle, sectionLayout, separator) rather
      // than the recyclerView and title ids the other list bindings use.
      id = ViewIds.itemList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.sectionTitle;
      MaterialTextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.sectionLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so any view type under this id is accepted.
      id = ViewIds.separator;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      return new ListLayoutBinding((LinearLayout) view, recyclerView, titleView, contentLayout,
          divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}

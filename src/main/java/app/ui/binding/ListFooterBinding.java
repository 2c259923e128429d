/*
 * Binds a footer layout that combines a RecyclerView, a button, a title text, an inner container
 * and a divider under a ConstraintLayout root. Only bind exists, so the view tree must already be
 * inflated; it finds the five children by ID in order and throws NullPointerException with the
 * resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

public final class ListFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  public final MaterialButton button;

  /**
   * Resolved from ViewIds.labelText, the same ID the avatar item and playback panel bindings use
   * for one of their text fields.
   */
  public final MaterialTextView titleText;

  public final ConstraintLayout container;

  public final View divider;

  private ListFooterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialButton button, @NonNull MaterialTextView titleText,
      @NonNull ConstraintLayout container, @NonNull View divider) {
    this.rootView = rootView;
    this.list = list;
    this.button = button;
    this.titleText = titleText;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and reaches the throw, where id names
    // the view whose lookup returned null.
    missingId: {
      id = ViewIds.footerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.listDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout; any other type
      // throws ClassCastException here, after all five lookups succeeded.
      return new ListFooterBinding((ConstraintLayout) rootView, list, button, titleText, container, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

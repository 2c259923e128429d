/*
 * Binds a ConstraintLayout screen made of a toolbar, bound through ButtonBarBinding, and a
 * RecyclerView found under ViewIds.toolbar_list. The toolbar is found and bound first, so its
 * nested checks run before the list is checked. Any absent view ends in a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListWithToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonBarBinding toolbar;

  @NonNull
  public final RecyclerView list;

  private ListWithToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBarBinding toolbar, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the toolbar's own bind throws, the list lookup below never runs.
      ButtonBarBinding binding_toolbar = ButtonBarBinding.bind(toolbar);

      id = ViewIds.toolbar_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListWithToolbarBinding((ConstraintLayout) rootView, binding_toolbar, list);
    }
    // Only toolbar or toolbar_list can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list screen with a refreshable list, a loading indicator, a title, a spinner in its own
 * container and two included sub-layouts. bind resolves the children in a fixed order, hands the
 * two included roots to ButtonPanelBinding.bind and HeaderBinding.bind, and throws naming the
 * first child it cannot find. getRoot returns the ConstraintLayout root, and the view passed to
 * bind must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final CircularProgressIndicator progressIndicator;

  public final TextView titleView;

  public final ButtonPanelBinding headerBinding;

  public final SwipeRefreshLayout refreshLayout;

  public final BottomSheetSpinner spinner;

  public final FrameLayout container;

  public final HeaderBinding footerBinding;

  public final ConstraintLayout contentLayout;

  private ListBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      CircularProgressIndicator progressIndicator, TextView titleView,
      ButtonPanelBinding headerBinding, SwipeRefreshLayout refreshLayout,
      BottomSheetSpinner spinner, FrameLayout container, HeaderBinding footerBinding,
      ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.titleView = titleView;
    this.headerBinding = headerBinding;
    this.refreshLayout = refreshLayout;
    this.spinner = spinner;
    this.container = container;
    this.footerBinding = footerBinding;
    this.contentLayout = contentLayout;
  }

  public static ListBinding bind(View view) {
    int id;
    // Reaching the end of this block means every child was found; leaving it early by break means
    // id names the one that was not.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.loadingIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.listTitle;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      // The button panel is stored as headerBinding here, while DetailBinding stores the same
      // include as contentBinding.
      id = ViewIds.buttonPanel;
      View headerBinding = ViewBindings.findChildViewById(view, id);
      if (headerBinding == null) {
        break missingId;
      }
      // ButtonPanelBinding.bind can throw on its own, naming a view missing inside the panel
      // rather than in this layout.
      ButtonPanelBinding headerBinding_binding = ButtonPanelBinding.bind(headerBinding);

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The spinner and its FrameLayout container are looked up separately, and both must exist.
      id = ViewIds.spinner;
      BottomSheetSpinner spinner = ViewBindings.findChildViewById(view, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.spinnerContainer;
      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.header;
      View footerBinding = ViewBindings.findChildViewById(view, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The header include becomes footerBinding, matching the naming in DetailBinding.
      HeaderBinding footerBinding_binding = HeaderBinding.bind(footerBinding);

      // This is an inner ConstraintLayout looked up by id, separate from the root that is cast
      // below.
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type only surfaces after all nine lookups
      // succeeded.
      return new ListBinding((ConstraintLayout) view, recyclerView, progressIndicator, titleView,
          headerBinding_binding, refreshLayout, spinner, container, footerBinding_binding,
          contentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}

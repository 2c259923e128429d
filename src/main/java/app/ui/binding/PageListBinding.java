/*
 * Binds a paged list screen under a ConstraintLayout root: a progress bar, a list, a title, a
 * spinner with its container and an inner content layout. bind takes an inflated view, resolves
 * the six children in a fixed order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

public final class PageListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final BottomSheetSpinner spinner;

  public final FrameLayout container;

  public final ConstraintLayout contentLayout;

  private PageListBinding(ConstraintLayout rootView, ContentLoadingProgressBar progressBar,
      RecyclerView recyclerView, TextView titleView, BottomSheetSpinner spinner,
      FrameLayout container, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.spinner = spinner;
    this.container = container;
    this.contentLayout = contentLayout;
  }

  public static PageListBinding bind(View view) {
    int id;
    // Lookups stop at the first missing child; id then holds that child's id for the message.
    missingId: {
      // Unlike ListBinding, this screen uses a ContentLoadingProgressBar under the progressBar id
      // instead of a CircularProgressIndicator.
      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.listTitle;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      // The spinner and its container must both be present; their ids match those used in
      // ListBinding.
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

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Only the root cast can still fail here, with ClassCastException if the root is not a
      // ConstraintLayout.
      return new PageListBinding((ConstraintLayout) view, progressBar, recyclerView, titleView,
          spinner, container, contentLayout);
    }
    // The message uses getResourceName, so the id must belong to the view's resources, or that
    // call throws instead.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

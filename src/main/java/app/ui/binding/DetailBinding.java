/*
 * Binds a screen layout that combines an app bar, a progress bar, a list and three included
 * sub-layouts. bind looks up each child in a fixed order. For each included sub-layout it finds
 * that sub-layout's root by id and passes it to the sub-layout's own bind, so the result nests
 * ItemEpisodeBinding, ButtonPanelBinding and HeaderBinding instances. Callers pass in a view that
 * has already been inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final ContentLoadingProgressBar progressBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final ItemEpisodeBinding headerBinding;

  public final RecyclerView recyclerView;

  public final ButtonPanelBinding contentBinding;

  public final HeaderBinding footerBinding;

  private DetailBinding(ConstraintLayout rootView, AppBarLayout appBar,
      ContentLoadingProgressBar progressBar, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, ItemEpisodeBinding headerBinding,
      RecyclerView recyclerView, ButtonPanelBinding contentBinding,
      HeaderBinding footerBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
  }

  public static DetailBinding bind(View view) {
    int id;
    // A missing child makes the code break to the throw with id still set to that child's id;
    // later lookups are skipped.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Included layouts are located by the id their root carries in this layout, then bound
      // through their own class.
      id = ViewIds.episodeItem;
      View headerBinding = ViewBindings.findChildViewById(view, id);
      if (headerBinding == null) {
        break missingId;
      }
      // A nested bind that fails throws its own NullPointerException naming the view missing
      // inside the sub-layout, so the error can name an id this method never checks.
      ItemEpisodeBinding headerBinding_binding = ItemEpisodeBinding.bind(headerBinding);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The buttonPanel sub-layout is stored in contentBinding and the header sub-layout in
      // footerBinding.
      id = ViewIds.buttonPanel;
      View contentBinding = ViewBindings.findChildViewById(view, id);
      if (contentBinding == null) {
        break missingId;
      }
      ButtonPanelBinding contentBinding_binding = ButtonPanelBinding.bind(contentBinding);

      id = ViewIds.header;
      View footerBinding = ViewBindings.findChildViewById(view, id);
      if (footerBinding == null) {
        break missingId;
      }
      HeaderBinding footerBinding_binding = HeaderBinding.bind(footerBinding);

      // The nested bindings are complete at this point; only the cast of the root to
      // ConstraintLayout can still fail.
      return new DetailBinding((ConstraintLayout) view, appBar, progressBar, collapsingToolbar,
          coordinatorLayout, headerBinding_binding, recyclerView, contentBinding_binding,
          footerBinding_binding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}

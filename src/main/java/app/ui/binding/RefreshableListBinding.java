/*
 * Binds an already inflated ConstraintLayout screen with a RecyclerView, a circular progress
 * indicator, an empty-state text, an empty-state panel bound through ButtonPanelBinding, a
 * SwipeRefreshLayout and a footer bound through HeaderBinding. bind checks these six children in
 * that order. It returns a binding only when all are present and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView emptyText;

  /**
   * A nested binding over the view found under ViewIds.empty_state, separate from the emptyText
   * view.
   */
  @NonNull
  public final ButtonPanelBinding emptyState;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final HeaderBinding footer;

  private RefreshableListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView emptyText,
      @NonNull ButtonPanelBinding emptyState, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull HeaderBinding footer) {
    this.rootView = rootView;
    this.list = list;
    this.progressIndicator = progressIndicator;
    this.emptyText = emptyText;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.refresh_list;
      // The list is searched from the root, so it is found wherever it sits among the root's
      // descendants.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.refresh_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs before refresh_layout and footer are checked, so a failure inside the
      // panel is raised by ButtonPanelBinding.
      ButtonPanelBinding binding_emptyState = ButtonPanelBinding.bind(emptyState);

      id = ViewIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer uses the same ViewIds.footer id as ListWithHeaderBinding and is bound through
      // the same HeaderBinding.
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      return new RefreshableListBinding((ConstraintLayout) rootView, list, progressIndicator,
          emptyText, binding_emptyState, refreshLayout, binding_footer);
    }
    // For example, if refresh_layout is absent, the empty-state panel has already been bound, but
    // that binding is dropped along with everything else when this throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

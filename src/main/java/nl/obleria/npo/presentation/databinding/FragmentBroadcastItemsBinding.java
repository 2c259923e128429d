/*
 * Binds the broadcast items screen layout: two included sub-layouts, two filter buttons, a loading
 * indicator, an empty-state text, a pull-to-refresh container and the list. inflate builds the
 * view tree without attaching it and passes the root to bind. bind resolves each child by id,
 * wrapping the two includes in their own binding classes before resolving the rest. The finished
 * object keeps no state beyond these final references into the inflated tree.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the fragment_broadcast_items layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentBroadcastItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included toolbar view, so its inner views are reached through this binding instead
   * of being looked up again.
   */
  @NonNull
  public final ToolbarTitleBinding toolbarInclude;

  /**
   * Bound with ButtonPanelBinding from the app.ui.binding package, so this field exposes whatever
   * that class binds for the included view.
   */
  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final MaterialButton dateFilterButton;

  @NonNull
  public final MaterialButton programFilterButton;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBroadcastItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleBinding toolbarInclude,
      @NonNull ButtonPanelBinding noNetworkView,
      @NonNull MaterialButton dateFilterButton,
      @NonNull MaterialButton programFilterButton,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull TextView noItemsFoundText,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.noNetworkView = noNetworkView;
    this.dateFilterButton = dateFilterButton;
    this.programFilterButton = programFilterButton;
    this.loader = loader;
    this.noItemsFoundText = noItemsFoundText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBroadcastItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; a given parent only
    // supplies layout params, and attaching afterwards requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_broadcast_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastItemsBinding bind(@NonNull View rootView) {
    // Names the current lookup; of the eight lookups, the thrown message identifies the first one,
    // in this order, that came back null.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so any failure inside
      // ToolbarTitleBinding.bind surfaces before the filter buttons are searched.
      ToolbarTitleBinding binding_toolbarInclude = ToolbarTitleBinding.bind(toolbarInclude);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.dateFilterButton;
      MaterialButton dateFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterButton == null) {
        break missingId;
      }

      id = R.id.programFilterButton;
      MaterialButton programFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (programFilterButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noItemsFoundText;
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Lookups search all descendants of the root, not only its direct children, so views nested
      // in other containers are found from the root as well.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's order; the cast holds only if the layout's
      // root is a ConstraintLayout.
      return new FragmentBroadcastItemsBinding((ConstraintLayout) rootView, binding_toolbarInclude, binding_noNetworkView, dateFilterButton, programFilterButton, loader, noItemsFoundText, refreshLayout, recyclerView);
    }
    // Only reached by a break; for example, a missing loader gives a message naming id/loader even
    // though the four views before it were found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the fragment_news layout into typed fields: two nested bindings for the included layouts
 * at footer and noNetworkView, plus a ContentLoadingProgressBar, a TextView, a SwipeRefreshLayout
 * and a RecyclerView. Callers get an instance from either inflate overload or by passing an
 * already inflated root to bind. Both paths end in the same ordered lookup, so a layout missing
 * any of the six ids is rejected with one exception rather than yielding a partly filled object.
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
import nl.obleria.npo.R;

/**
 * Views of the fragment_news layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind by passing the view found at id footer to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding footer,
      @NonNull ButtonPanelBinding noNetworkView, @NonNull ContentLoadingProgressBar loader,
      @NonNull TextView noItemsFoundText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.footer = footer;
    this.noNetworkView = noNetworkView;
    this.loader = loader;
    this.noItemsFoundText = noItemsFoundText;
    this.refreshLayout = refreshLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // When attachToParent is true the root is added to parent before bind runs, so a missing id
    // throws after the view is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.footer;
      // Each step sets id before its lookup, so on a null result the throw below reports exactly
      // this id.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ToolbarBinding binding_footer = ToolbarBinding.bind(footer);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noItemsFoundText;
      // Suppose footer, noNetworkView and loader are present but noItemsFoundText is not: the
      // block stops here, and refreshLayout and list are never looked up.
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentNewsBinding((ConstraintLayout) rootView, binding_footer,
      binding_noNetworkView, loader, noItemsFoundText, refreshLayout, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Provides typed access to the fragment_played_tracks layout: nested bindings for the included
 * views at headerBinding and noNetworkView, plus a MaterialButton, a ProgressBar, a TextView, a
 * SwipeRefreshLayout and a RecyclerView. inflate creates the tree and delegates to bind, the one
 * place that resolves ids, in declaration order, and calls the private constructor. An instance
 * exists only when all seven lookups succeeded, and since every field is final, each keeps the
 * view it was given for the binding's lifetime.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the fragment_played_tracks layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentPlayedTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ToolbarTitleTextBinding that bind builds from the view at id headerBinding, not that
   * view itself.
   */
  @NonNull
  public final ToolbarTitleTextBinding headerBinding;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Declared as a plain ProgressBar, so the view at centralLoadingSpinner may be any ProgressBar
   * subclass.
   */
  @NonNull
  public final ProgressBar centralLoadingSpinner;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPlayedTracksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleTextBinding headerBinding, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull MaterialButton actionButton, @NonNull ProgressBar centralLoadingSpinner,
      @NonNull TextView noItemsFoundText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.noNetworkView = noNetworkView;
    this.actionButton = actionButton;
    this.centralLoadingSpinner = centralLoadingSpinner;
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
  public static FragmentPlayedTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayedTracksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_played_tracks, parent, false);
    // With attachToParent true, parent.addView runs before bind, so if a view is missing bind
    // still throws but the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayedTracksBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ToolbarTitleTextBinding binding_headerBinding = ToolbarTitleTextBinding.bind(headerBinding);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.actionButton;
      // Typed as MaterialButton, so a view at actionButton of another class throws
      // ClassCastException here.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.centralLoadingSpinner;
      ProgressBar centralLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (centralLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.noItemsFoundText;
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is the last lookup: if only recyclerView is missing, the six other views are found
      // first and the message names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; every local here is non-null because any null
      // check above would have broken out of the block.
      return new FragmentPlayedTracksBinding((ConstraintLayout) rootView, binding_headerBinding,
      binding_noNetworkView, actionButton, centralLoadingSpinner, noItemsFoundText, refreshLayout,
      recyclerView);
    }
    // The message is built from the id held when the block was left, so it always names the first
    // missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Supplies typed, final references to the views of the fragment_programs layout. Both inflate
 * forms reach bind, which finds seven required views by id in a fixed order, wraps the two
 * included sections in ToolbarTitleBinding and ButtonPanelBinding, and passes the results to the
 * private constructor. The root must be a ConstraintLayout, and a missing child ends bind with a
 * NullPointerException naming its id.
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
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

/**
 * Views of the fragment_programs layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ToolbarTitleBinding: the view with id footerBinding is wrapped by that class's bind.
   */
  @NonNull
  public final ToolbarTitleBinding footerBinding;

  /**
   * ButtonPanelBinding from app.ui.binding, bound from the view with id noNetworkView.
   */
  @NonNull
  public final ButtonPanelBinding noNetworkView;

  /**
   * Looked up under R.id.spinner and assigned via the generic findChildViewById, so another view
   * class there throws ClassCastException in bind.
   */
  @NonNull
  public final BottomSheetSpinner spinner;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind once all seven views were found.
   */
  private FragmentProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleBinding footerBinding, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull BottomSheetSpinner spinner, @NonNull ContentLoadingProgressBar loader,
      @NonNull TextView noItemsFoundText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.noNetworkView = noNetworkView;
    this.spinner = spinner;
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
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so root layout params in the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // The lookup sequence fixes which id a failure names: the first absent one, starting here
      // with footerBinding.
      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The include is bound as soon as it is found; only the binding, not the raw view, is kept.
      ToolbarTitleBinding binding_footerBinding = ToolbarTitleBinding.bind(footerBinding);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.spinner;
      BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentProgramsBinding((ConstraintLayout) rootView, binding_footerBinding,
      binding_noNetworkView, spinner, loader, noItemsFoundText, refreshLayout, recyclerView);
    }
    // getResourceName returns package:type/entry, so an absent spinner gives a message ending in
    // id/spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

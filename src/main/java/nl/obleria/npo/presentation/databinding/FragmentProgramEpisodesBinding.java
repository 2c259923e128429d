/*
 * Collects typed, final references to the five views of the fragment_program_episodes layout, with
 * no included sections. inflate builds the tree without attaching it first and hands the root to
 * bind; bind finds each view by id in a fixed order, then calls the private constructor. A missing
 * view ends bind with a NullPointerException naming that id, so no binding with a null field is
 * returned.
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
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

/**
 * Views of the fragment_program_episodes layout, the list of a program detail tab, built by inflate
 * or bind; all fields are non-null once built.
 */
public final class FragmentProgramEpisodesBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from bind's argument cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project BottomSheetSpinner; bind gets it from the generic findChildViewById, so a different
   * view class under this id throws ClassCastException there.
   */
  @NonNull
  public final BottomSheetSpinner sortSpinner;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, once every lookup returned a view.
   */
  private FragmentProgramEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetSpinner sortSpinner,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull TextView noItemsFoundText,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.sortSpinner = sortSpinner;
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
  public static FragmentProgramEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: root layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the returned root as the layout's own view, which bind needs;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_program_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // First lookup; if this view is absent, none of the others are tried.
      id = R.id.sortSpinner;
      BottomSheetSpinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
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

      // The cast demands a ConstraintLayout top element, or ClassCastException is thrown.
      return new FragmentProgramEpisodesBinding((ConstraintLayout) rootView, sortSpinner, loader, noItemsFoundText, refreshLayout, recyclerView);
    }
    // For an absent recyclerView the message ends in id/recyclerView, from getResourceName's
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

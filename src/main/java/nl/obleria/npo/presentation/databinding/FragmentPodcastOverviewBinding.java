/*
 * Builds typed, final references to the views of the fragment_podcast_overview layout. inflate
 * builds the tree and delegates to bind, which finds eight required views by id in a fixed order,
 * turns the two included sections into their binding classes, and calls the private constructor
 * with the results. The root view comes from the caller or the inflater and must be a
 * ConstraintLayout; an absent child stops the build with a NullPointerException.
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
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

/**
 * Views of the fragment_podcast_overview layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentPodcastOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a ToolbarTitleBinding from the view with id errorSection.
   */
  @NonNull
  public final ToolbarTitleBinding errorSection;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  /**
   * This and the other widget fields are filled by the generic findChildViewById, so a view of a
   * different class under the id fails with ClassCastException in bind rather than here.
   */
  @NonNull
  public final MaterialButton filterPodcastsButton;

  @NonNull
  public final BottomSheetSpinner bottomSheet;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Reached only through bind, once all eight lookups have returned non-null views.
   */
  private FragmentPodcastOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleBinding errorSection, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull MaterialButton filterPodcastsButton, @NonNull BottomSheetSpinner bottomSheet,
      @NonNull ContentLoadingProgressBar loader, @NonNull TextView noItemsFoundText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.errorSection = errorSection;
    this.noNetworkView = noNetworkView;
    this.filterPodcastsButton = filterPodcastsButton;
    this.bottomSheet = bottomSheet;
    this.loader = loader;
    this.noItemsFoundText = noItemsFoundText;
    this.refreshLayout = refreshLayout;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout params from the XML are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_podcast_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // errorSection is looked up first; if it and later views are all absent, only errorSection
      // is reported.
      id = R.id.errorSection;
      View errorSection = ViewBindings.findChildViewById(rootView, id);
      if (errorSection == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup; the raw included view is not kept in a field.
      ToolbarTitleBinding binding_errorSection = ToolbarTitleBinding.bind(errorSection);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.filterPodcastsButton;
      MaterialButton filterPodcastsButton = ViewBindings.findChildViewById(rootView, id);
      if (filterPodcastsButton == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      BottomSheetSpinner bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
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

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The same rootView reference goes in as root; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentPodcastOverviewBinding((ConstraintLayout) rootView, binding_errorSection,
      binding_noNetworkView, filterPodcastsButton, bottomSheet, loader, noItemsFoundText,
      refreshLayout, itemList);
    }
    // With filterPodcastsButton absent the message ends in id/filterPodcastsButton, since
    // getResourceName gives the package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

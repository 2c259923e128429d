/*
 * Maps the views of the fragment_search layout to typed, final references. inflate builds the tree
 * unattached and delegates to bind, which runs twenty-one lookups by id in a fixed order, wraps
 * the two included sections in OfflineBannerBinding and ButtonPanelBinding, and passes the results
 * to the private constructor. A missing view ends bind with a NullPointerException naming the
 * first absent id, and a top element other than ConstraintLayout fails the final cast.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.TopCropImageView;

/**
 * Views of the fragment_search layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from bind's argument cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project TopCropImageView; bind assigns it from the generic findChildViewById, so another
   * class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final TopCropImageView headerBackground;

  /**
   * MaterialToolbar from the Material library, looked up like any child and not set as an action
   * bar here.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView topTitle;

  /**
   * Typed AppCompatEditText, so its AppCompat methods are reachable without a cast.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView useMoreThenNCharactersText;

  /**
   * Typed OfflineBannerBinding: bind wraps the view with id seasonPanel in that class.
   */
  @NonNull
  public final OfflineBannerBinding seasonPanel;

  /**
   * ButtonPanelBinding from app.ui.binding, bound from the view with id noNetworkView.
   */
  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * NestedScrollView found by its own id; bind records no parent-child links between it and other
   * fields.
   */
  @NonNull
  public final NestedScrollView searchHomeScrollview;

  /**
   * Exposed as LinearLayout, so callers get ViewGroup methods such as addView without casting.
   */
  @NonNull
  public final LinearLayout recentSearchQueriesContainer;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final RecyclerView popularPodcastsList;

  @NonNull
  public final MaterialButton showAllButtonPodcasts;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * A nested ConstraintLayout found under R.id.clFilter; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final RecyclerView searchResultsList;

  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final LinearLayout noResultsContainer;

  /**
   * Called only from bind after every lookup there returned a view.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView headerBackground, @NonNull MaterialToolbar toolbar,
      @NonNull TextView dateText, @NonNull TextView topTitle,
      @NonNull AppCompatEditText searchInput, @NonNull TextView cancelText,
      @NonNull TextView useMoreThenNCharactersText, @NonNull OfflineBannerBinding seasonPanel,
      @NonNull ButtonPanelBinding noNetworkView, @NonNull ContentLoadingProgressBar loader,
      @NonNull NestedScrollView searchHomeScrollview,
      @NonNull LinearLayout recentSearchQueriesContainer, @NonNull RecyclerView relatedList,
      @NonNull RecyclerView popularPodcastsList, @NonNull MaterialButton showAllButtonPodcasts,
      @NonNull TextView titleText, @NonNull MaterialButton shareButton,
      @NonNull ConstraintLayout clFilter, @NonNull RecyclerView episodeList,
      @NonNull RecyclerView searchResultsList, @NonNull RecyclerView chapterList,
      @NonNull LinearLayout noResultsContainer) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.toolbar = toolbar;
    this.dateText = dateText;
    this.topTitle = topTitle;
    this.searchInput = searchInput;
    this.cancelText = cancelText;
    this.useMoreThenNCharactersText = useMoreThenNCharactersText;
    this.seasonPanel = seasonPanel;
    this.noNetworkView = noNetworkView;
    this.loader = loader;
    this.searchHomeScrollview = searchHomeScrollview;
    this.recentSearchQueriesContainer = recentSearchQueriesContainer;
    this.relatedList = relatedList;
    this.popularPodcastsList = popularPodcastsList;
    this.showAllButtonPodcasts = showAllButtonPodcasts;
    this.titleText = titleText;
    this.shareButton = shareButton;
    this.clFilter = clFilter;
    this.episodeList = episodeList;
    this.searchResultsList = searchResultsList;
    this.chapterList = chapterList;
    this.noResultsContainer = noResultsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so root layout params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view tree built elsewhere and inflates nothing itself; it only searches below the
   * given root.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookups run in this sequence and stop at the first absent view, so with both
      // headerBackground and loader missing only headerBackground is reported.
      id = R.id.headerBackground;
      TopCropImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.useMoreThenNCharactersText;
      TextView useMoreThenNCharactersText = ViewBindings.findChildViewById(rootView, id);
      if (useMoreThenNCharactersText == null) {
        break missingId;
      }

      id = R.id.seasonPanel;
      // Included sections are found as plain View and only then wrapped; the raw view is not kept
      // in a field.
      View seasonPanel = ViewBindings.findChildViewById(rootView, id);
      if (seasonPanel == null) {
        break missingId;
      }
      OfflineBannerBinding binding_seasonPanel = OfflineBannerBinding.bind(seasonPanel);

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

      id = R.id.searchHomeScrollview;
      NestedScrollView searchHomeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeScrollview == null) {
        break missingId;
      }

      id = R.id.recentSearchQueriesContainer;
      LinearLayout recentSearchQueriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchQueriesContainer == null) {
        break missingId;
      }

      id = R.id.relatedList;
      // relatedList, popularPodcastsList, episodeList and searchResultsList are looked up in this
      // order; a layout missing several of them reports relatedList first.
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.popularPodcastsList;
      RecyclerView popularPodcastsList = ViewBindings.findChildViewById(rootView, id);
      if (popularPodcastsList == null) {
        break missingId;
      }

      // showAllButtonPodcasts and shareButton are both MaterialButton; only their ids tell them
      // apart in this sequence.
      id = R.id.showAllButtonPodcasts;
      MaterialButton showAllButtonPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (showAllButtonPodcasts == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.clFilter;
      // Searched for below rootView, so this id must sit on a descendant, not on the root itself.
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.episodeList;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.searchResultsList;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.noResultsContainer;
      LinearLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a different top element fails here with
      // ClassCastException after all lookups have passed.
      return new FragmentSearchBinding((ConstraintLayout) rootView, headerBackground, toolbar,
      dateText, topTitle, searchInput, cancelText, useMoreThenNCharactersText, binding_seasonPanel,
      binding_noNetworkView, loader, searchHomeScrollview, recentSearchQueriesContainer,
      relatedList, popularPodcastsList, showAllButtonPodcasts, titleText, shareButton, clFilter,
      episodeList, searchResultsList, searchResultsList, noResultsContainer);
    }
    // getResourceName gives the package:type/entry form, so with searchInput absent the message
    // ends in id/searchInput.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Holds typed, final references to the views of the fragment_podcast_detail layout. Either inflate
 * builds the view tree and passes its root to bind, or a caller that already has the tree calls
 * bind directly. bind looks up six required views by id, wraps the three included sections in
 * their own binding classes, and passes everything to the private constructor. Any absent view
 * ends the build with a NullPointerException, so a returned binding never holds a null field.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

/**
 * Views of the fragment_podcast_detail layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentPodcastDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given root to ConstraintLayout, so a layout
   * with another top element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of ToolbarTitleBinding.bind on the view found under this id, not the raw
   * view.
   */
  @NonNull
  public final ToolbarTitleBinding toolbarLayout;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final DetailHeaderSectionBinding header;

  @NonNull
  public final BottomSheetSpinner sortSpinner;

  @NonNull
  public final RecyclerView list;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private FragmentPodcastDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleBinding toolbarLayout,
      @NonNull ButtonPanelBinding noNetworkView,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull DetailHeaderSectionBinding header,
      @NonNull BottomSheetSpinner sortSpinner,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.noNetworkView = noNetworkView;
    this.loader = loader;
    this.header = header;
    this.sortSpinner = sortSpinner;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to inflate, so the returned root is the layout's own view
    // that bind expects; parent only supplies layout params, and attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_podcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookups stop at the first absent view in this order, so only one missing id is reported
      // even when several are gone.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbarLayout = ToolbarTitleBinding.bind(toolbarLayout);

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

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      DetailHeaderSectionBinding binding_header = DetailHeaderSectionBinding.bind(header);

      id = R.id.sortSpinner;
      BottomSheetSpinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentPodcastDetailBinding((ConstraintLayout) rootView, binding_toolbarLayout, binding_noNetworkView, loader, binding_header, sortSpinner, list);
    }
    // getResourceName returns the full package:type/entry name, so with loader absent the message
    // ends in id/loader.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

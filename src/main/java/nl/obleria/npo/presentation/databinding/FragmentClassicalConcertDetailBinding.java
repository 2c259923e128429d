/*
 * Gives typed, non-null access to the views of the classical concert detail screen, so callers
 * never repeat id lookups. Both inflate overloads end in bind, which looks up nine children below
 * the root in a fixed order. Five of them are included layouts, and bind wraps each in its own
 * binding class. The instance is built only after every lookup succeeds; otherwise the first
 * missing child raises NullPointerException naming its id, so no half-filled binding exists.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the fragment_classical_concert_detail layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentClassicalConcertDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of an included layout, built from the child with id toolbarLayout, and its
   * inner views are reached through it.
   */
  @NonNull
  public final ToolbarTitleBinding toolbarLayout;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final NestedScrollView contentWrapper;

  @NonNull
  public final DetailHeaderSectionBinding header;

  @NonNull
  public final MaterialButton playAllContainer;

  @NonNull
  public final DurationRowBinding durationLayout;

  @NonNull
  public final ConcertInfoBinding infoLayout;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Private, so every instance comes from bind, which has already proved each argument non-null.
   */
  private FragmentClassicalConcertDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleBinding toolbarLayout, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull ContentLoadingProgressBar loader, @NonNull NestedScrollView contentWrapper,
      @NonNull DetailHeaderSectionBinding header, @NonNull MaterialButton playAllContainer,
      @NonNull DurationRowBinding durationLayout, @NonNull ConcertInfoBinding infoLayout,
      @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.noNetworkView = noNetworkView;
    this.loader = loader;
    this.contentWrapper = contentWrapper;
    this.header = header;
    this.playAllContainer = playAllContainer;
    this.durationLayout = durationLayout;
    this.infoLayout = infoLayout;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, already cast; no lookup or inflation happens here.
    return rootView;
  }

  @NonNull
  public static FragmentClassicalConcertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassicalConcertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_classical_concert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassicalConcertDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbarLayout;
      // Searches the views below rootView, not rootView itself; null means the tree has no child
      // with this id.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so its inner lookups are left to that
      // layout's own binding class.
      ToolbarTitleBinding binding_toolbarLayout = ToolbarTitleBinding.bind(toolbarLayout);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.loader;
      // The generic return is assigned straight to ContentLoadingProgressBar, so a view of another
      // type under this id fails here with ClassCastException rather than with the missing-view
      // error.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      NestedScrollView contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      DetailHeaderSectionBinding binding_header = DetailHeaderSectionBinding.bind(header);

      id = R.id.playAllContainer;
      MaterialButton playAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (playAllContainer == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      View durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }
      DurationRowBinding binding_durationLayout = DurationRowBinding.bind(durationLayout);

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      ConcertInfoBinding binding_infoLayout = ConcertInfoBinding.bind(infoLayout);

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast also fails with ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentClassicalConcertDetailBinding((ConstraintLayout) rootView,
      binding_toolbarLayout, binding_noNetworkView, loader, contentWrapper, binding_header,
      playAllContainer, binding_durationLayout, binding_infoLayout, resultList);
    }
    // Reached only through break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

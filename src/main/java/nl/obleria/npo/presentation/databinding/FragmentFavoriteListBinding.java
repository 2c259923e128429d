/*
 * Binds the favorites list screen's views. inflate passes the detached root to bind, which looks
 * up six children in order. footer, header and noNetworkView are wrapped in their binding classes,
 * while loader, favoritesEmptyGroup and list are kept as views. Any missing child ends bind with
 * NullPointerException naming its id. The single list lookup fills both list and recyclerView.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import nl.obleria.npo.R;

/**
 * Views of the fragment_favorite_list layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentFavoriteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout under id footer, typed ToolbarButtonBinding.
   */
  @NonNull
  public final ToolbarButtonBinding footer;

  /**
   * Binding of the included layout under id header, reached through RemoveSelectionBinding.
   */
  @NonNull
  public final RemoveSelectionBinding header;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final LinearLayout favoritesEmptyGroup;

  @NonNull
  public final RecyclerView list;

  /**
   * No separate lookup: bind passes the list result here too, so this field is never a different
   * view from list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private FragmentFavoriteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarButtonBinding footer, @NonNull RemoveSelectionBinding header,
      @NonNull ButtonPanelBinding noNetworkView, @NonNull ContentLoadingProgressBar loader,
      @NonNull LinearLayout favoritesEmptyGroup, @NonNull RecyclerView list,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.noNetworkView = noNetworkView;
    this.loader = loader;
    this.favoritesEmptyGroup = favoritesEmptyGroup;
    this.list = list;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup leaves its own id here for the message.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.footer;
      // Searches the views below rootView; footer is looked up first, so a layout missing several
      // children reports footer before the others.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ToolbarButtonBinding binding_footer = ToolbarButtonBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RemoveSelectionBinding binding_header = RemoveSelectionBinding.bind(header);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.loader;
      // Assigned without an explicit cast; a view of another type with this id throws
      // ClassCastException instead of the missing-view error.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyGroup;
      LinearLayout favoritesEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only if the layout's top view is that class.
      return new FragmentFavoriteListBinding((ConstraintLayout) rootView, binding_footer,
      binding_header, binding_noNetworkView, loader, favoritesEmptyGroup, list, list);
    }
    // Only reached by break; getResourceName expands id into its package:id/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

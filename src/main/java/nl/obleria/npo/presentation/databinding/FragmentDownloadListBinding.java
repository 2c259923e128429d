/*
 * Binds the download list screen: inflate gives the detached root to bind, which finds four
 * children below it in order and builds the binding only when all of them exist. header and footer
 * are included layouts wrapped in their own binding classes, while noDownloadsGroup and list stay
 * views. The list lookup fills two fields, list and recyclerView, with one RecyclerView.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the fragment_download_list layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included toolbar under id header; its views are reached through
   * ToolbarButtonBinding.
   */
  @NonNull
  public final ToolbarButtonBinding header;

  @NonNull
  public final DownloadListFooterBinding footer;

  @NonNull
  public final LinearLayout noDownloadsGroup;

  @NonNull
  public final RecyclerView list;

  /**
   * Set from the result of the list lookup rather than from an id of its own, so any state change
   * on this view is also seen through list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarButtonBinding header, @NonNull DownloadListFooterBinding footer,
      @NonNull LinearLayout noDownloadsGroup, @NonNull RecyclerView list,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.noDownloadsGroup = noDownloadsGroup;
    this.list = list;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the message after the block names the missing view.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarButtonBinding binding_header = ToolbarButtonBinding.bind(header);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      DownloadListFooterBinding binding_footer = DownloadListFooterBinding.bind(footer);

      id = R.id.noDownloadsGroup;
      LinearLayout noDownloadsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadsGroup == null) {
        break missingId;
      }

      id = R.id.list;
      // Last of four lookups; a missing list stops bind before the binding exists, so neither
      // RecyclerView field is ever left empty.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new FragmentDownloadListBinding((ConstraintLayout) rootView, binding_header,
      binding_footer, noDownloadsGroup, list, list);
    }
    // Only reached by break; getResourceName gives the full package:id/entry name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Holds typed references to the views of the player queue layout: an edit header, an edit toolbar,
 * the list and a progress footer. Three of these are nested bindings of included layouts. inflate
 * builds the layout and passes its root to bind, which finds each child by id, binds the included
 * ones and constructs the instance. Nothing is kept besides these references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressControlBinding;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.databinding.QueueEditBarBinding;
import nl.obleria.npo.presentation.databinding.SheetEditHeaderBinding;

/**
 * Views of the fragment_player_queue layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentPlayerQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetEditHeaderBinding headerLayout;

  @NonNull
  public final QueueEditBarBinding toolbarLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressControlBinding footerLayout;

  /**
   * Not looked up by id: bind passes the root view a second time, so container and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  private FragmentPlayerQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetEditHeaderBinding headerLayout, @NonNull QueueEditBarBinding toolbarLayout,
      @NonNull RecyclerView listView, @NonNull ProgressControlBinding footerLayout,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.toolbarLayout = toolbarLayout;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created with no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerQueueBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookups run header, toolbar, list, footer; if several views are missing, only the first in
      // this order is reported.
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Bound here because the field holds the included layout's binding, not its root view.
      SheetEditHeaderBinding binding_headerLayout = SheetEditHeaderBinding.bind(headerLayout);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      QueueEditBarBinding binding_toolbarLayout = QueueEditBarBinding.bind(toolbarLayout);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      ProgressControlBinding binding_footerLayout = ProgressControlBinding.bind(footerLayout);

      // The root is cast twice, once for rootView and once for container; a root of another type
      // throws ClassCastException.
      return new FragmentPlayerQueueBinding((ConstraintLayout) rootView, binding_headerLayout,
      binding_toolbarLayout, listView, binding_footerLayout, (ConstraintLayout) rootView);
    }
    // Thrown only after a break, so a successful bind always returns from inside the labelled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

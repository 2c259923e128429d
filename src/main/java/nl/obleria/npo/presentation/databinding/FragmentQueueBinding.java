/*
 * Wraps the views of the fragment_queue layout in typed, final references. bind finds two included
 * sections and a RecyclerView by id, wraps the includes in ToolbarButtonBinding and
 * QueueEditBarBinding, and exposes the root twice, once as rootView and once as container. Both
 * inflate forms end in bind; an absent view raises a NullPointerException naming its id.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the fragment_queue layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ToolbarButtonBinding, bound from the view with id includedFooter.
   */
  @NonNull
  public final ToolbarButtonBinding includedFooter;

  @NonNull
  public final QueueEditBarBinding includedToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind passes the cast root for both, so there is no separate lookup
   * for it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Called only by bind after the three lookups succeed.
   */
  private FragmentQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarButtonBinding includedFooter, @NonNull QueueEditBarBinding includedToolbar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.includedFooter = includedFooter;
    this.includedToolbar = includedToolbar;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so XML layout params on the root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // First of three lookups; an absent includedFooter is reported even if later views are
      // missing too.
      id = R.id.includedFooter;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      ToolbarButtonBinding binding_includedFooter = ToolbarButtonBinding.bind(includedFooter);

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      QueueEditBarBinding binding_includedToolbar = QueueEditBarBinding.bind(includedToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, for rootView and container; both casts fail
      // alike if the top element is another class.
      return new FragmentQueueBinding((ConstraintLayout) rootView, binding_includedFooter,
      binding_includedToolbar, recyclerView, (ConstraintLayout) rootView);
    }
    // An absent recyclerView gives a message ending in id/recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

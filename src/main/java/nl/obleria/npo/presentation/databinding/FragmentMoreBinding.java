/*
 * Wraps fragment_more, whose root holds a RecyclerView and an included layout that is bound as a
 * ToolbarBinding. bind first finds the include by ID and passes it to ToolbarBinding.bind. It then
 * looks up list and builds the instance from the root, the nested binding and the list. The order
 * of lookups sets which ID the error message names.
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
 * Views of the fragment_more layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding emptyState;

  @NonNull
  public final RecyclerView list;

  /**
   * Private: only bind constructs this, after every lookup has succeeded.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding emptyState, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Reused for each lookup, so the exception names the one that failed.
    int id;
    missingId: {
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs before list is looked up. If the include is missing, this line is never reached and
      // the message names R.id.emptyState.
      ToolbarBinding binding_emptyState = ToolbarBinding.bind(emptyState);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new FragmentMoreBinding((ConstraintLayout) rootView, binding_emptyState, list);
    }
    // Example: if emptyState is found but list is not, id is R.id.list here.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

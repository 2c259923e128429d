/*
 * Wraps the fragment_player_speed_selector layout in typed fields: nested bindings for the
 * included views at headerInclude and searchInclude, a TextView and two RecyclerViews. Either
 * inflate overload produces the view tree and passes its root to bind. bind resolves the five ids
 * in order, wrapping the two includes as it goes, and constructs the binding only if none is
 * missing.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressControlBinding;
import nl.obleria.npo.R;

/**
 * Views of the fragment_player_speed_selector layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentPlayerSpeedSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetTitleHeaderBinding headerInclude;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final RecyclerView speedScrollerRecyclerView;

  @NonNull
  public final RecyclerView recyclerPrimary;

  /**
   * A binding type from app.ui.binding, built in bind from the view at id searchInclude, the last
   * of the five lookups.
   */
  @NonNull
  public final ProgressControlBinding searchInclude;

  private FragmentPlayerSpeedSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetTitleHeaderBinding headerInclude, @NonNull TextView speedText,
      @NonNull RecyclerView speedScrollerRecyclerView, @NonNull RecyclerView recyclerPrimary,
      @NonNull ProgressControlBinding searchInclude) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.speedText = speedText;
    this.speedScrollerRecyclerView = speedScrollerRecyclerView;
    this.recyclerPrimary = recyclerPrimary;
    this.searchInclude = searchInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_speed_selector, parent, false);
    // The root is added to parent before bind runs, so if bind throws, the inflated root stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSpeedSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // This is the first lookup; because ids are checked in this order, a layout missing both
      // headerInclude and speedText reports headerInclude.
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before later ids are checked, so
      // if a later id is missing this binding is never returned.
      SheetTitleHeaderBinding binding_headerInclude = SheetTitleHeaderBinding.bind(headerInclude);

      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.speedScrollerRecyclerView;
      RecyclerView speedScrollerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (speedScrollerRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerPrimary;
      RecyclerView recyclerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrimary == null) {
        break missingId;
      }

      id = R.id.searchInclude;
      // Looked up as a plain View because only the nested binding created from it next is stored
      // in a field.
      View searchInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchInclude == null) {
        break missingId;
      }
      ProgressControlBinding binding_searchInclude = ProgressControlBinding.bind(searchInclude);

      // Requires a ConstraintLayout root; binding any other root type throws ClassCastException at
      // this cast.
      return new FragmentPlayerSpeedSelectorBinding((ConstraintLayout) rootView,
      binding_headerInclude, speedText, speedScrollerRecyclerView, recyclerPrimary,
      binding_searchInclude);
    }
    // Reached only by break, with id still set to the lookup that returned null, for example one
    // ending in id/recyclerPrimary.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

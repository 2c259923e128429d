/*
 * Holds typed references to a screen made of a sheet header and a RecyclerView. inflate builds the
 * views from the layout and passes the root to bind, which finds the header view, wraps it in a
 * SheetHeaderBinding, then finds the list, and only then calls the private constructor. A missing
 * child ends bind with a NullPointerException naming its id.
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
 * Views of the classical_concerts_filter_fragment layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class ClassicalConcertsFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the SheetHeaderBinding built from the headerSection view, so the header's children are
   * reached through it.
   */
  @NonNull
  public final SheetHeaderBinding headerSection;

  @NonNull
  public final RecyclerView contentList;

  private ClassicalConcertsFilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding headerSection, @NonNull RecyclerView contentList) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassicalConcertsFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassicalConcertsFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.classical_concerts_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassicalConcertsFilterFragmentBinding bind(@NonNull View rootView) {
    // With headerSection present but contentList missing, id has moved on to R.id.contentList
    // before the break, so the message names the list, not the header.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      SheetHeaderBinding binding_headerSection = SheetHeaderBinding.bind(headerSection);

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView comes after both lookups; a root of another type
      // passes them and then throws ClassCastException.
      return new ClassicalConcertsFilterFragmentBinding((ConstraintLayout) rootView,
      binding_headerSection, contentList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

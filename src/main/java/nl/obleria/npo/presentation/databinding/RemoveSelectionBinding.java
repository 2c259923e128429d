/*
 * Gives typed access to remove_selection's button and label. inflate builds the tree and passes
 * the root to bind. bind finds first, then firstLabel, and wraps them with the root. A missing
 * view ends in a NullPointerException naming its ID, and lookups stop at the first failure.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the remove_selection layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class RemoveSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first; if absent, the error names R.id.first and the label is never sought.
   */
  @NonNull
  public final MaterialButton first;

  /**
   * A separate TextView from the button, found second under its own ID.
   */
  @NonNull
  public final TextView firstLabel;

  /**
   * Private, so every instance holds views that bind actually found.
   */
  private RemoveSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton first,
      @NonNull TextView firstLabel) {
    this.rootView = rootView;
    this.first = first;
    this.firstLabel = firstLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Root typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RemoveSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.remove_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveSelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message names the exact view missing.
    int id;
    missingId: {
      id = R.id.first;
      MaterialButton first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // Casting after both finds means a missing child is reported before any ClassCastException
      // from a wrong root type.
      return new RemoveSelectionBinding((ConstraintLayout) rootView, first, firstLabel);
    }
    // Example: first found, firstLabel missing, so the resource name of R.id.firstLabel ends the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Holds typed references to the two text views of duration_row so callers need not look them up
 * again. Both inflate overloads build the view tree and hand its root to bind. bind finds each
 * child by ID and wraps them, with the root, in a new immutable instance. bind can also be called
 * on a tree that was inflated elsewhere.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the duration_row layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class DurationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  /**
   * Private, so instances come only from bind, which passes a view only after it has been found.
   */
  private DurationRowBinding(@NonNull LinearLayout rootView, @NonNull TextView durationLabel,
      @NonNull TextView durationValue) {
    this.rootView = rootView;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its concrete LinearLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DurationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.duration_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationRowBinding bind(@NonNull View rootView) {
    // Holds the ID being sought at each step, so that a break leaves the ID of the absent view for
    // the message below.
    int id;
    missingId: {
      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      // Example: if durationLabel is found but durationValue is not, id is still
      // R.id.durationValue when the block exits, and that ID's resource name ends the message.
      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      // The cast comes only after both children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DurationRowBinding((LinearLayout) rootView, durationLabel, durationValue);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of the missing
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

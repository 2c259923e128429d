/*
 * Gives typed access to the MaterialButtons of queue_edit_bar. bind looks up two button IDs in a
 * fixed order, clearButton then removeSelectedButton. The first one missing ends in a
 * NullPointerException that names its ID. Otherwise bind wraps the root and the found buttons in
 * an immutable instance. Both inflate overloads route through bind.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the queue_edit_bar layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class QueueEditBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton removeSelectedButton;

  @NonNull
  public final MaterialButton removeButton;

  /**
   * Private: instances come only from bind.
   */
  private QueueEditBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clearButton, @NonNull MaterialButton removeSelectedButton,
      @NonNull MaterialButton removeButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.removeSelectedButton = removeSelectedButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static QueueEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueEditBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.queue_edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueEditBarBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup for the message after the block.
    int id;
    missingId: {
      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Reached only when clearButton exists, so a failure here always names
      // R.id.removeSelectedButton.
      id = R.id.removeSelectedButton;
      MaterialButton removeSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (removeSelectedButton == null) {
        break missingId;
      }

      // The root is cast after the lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new QueueEditBarBinding((ConstraintLayout) rootView, clearButton, removeSelectedButton,
      removeSelectedButton);
    }
    // Entered only by a break, with id set to the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the three views of the sheet_edit_header layout to typed fields. Both inflate overloads
 * end in bind, which looks up the required ids in a fixed order under the given root and only then
 * calls the private constructor. The first id that finds nothing stops the lookups and is named in
 * the thrown exception.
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
 * Views of the sheet_edit_header layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class SheetEditHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the root to ConstraintLayout, so a root
   * of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton textButtonStart;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton closeButton;

  private SheetEditHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton textButtonStart, @NonNull TextView titleText,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.textButtonStart = textButtonStart;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from one and stays detached; the
    // caller adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEditHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEditHeaderBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the throw below can name it.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.textButtonStart;
      // The lookup's return type is inferred from the variable, so a view with this id but of
      // another class fails with a ClassCastException instead of taking the missing path.
      MaterialButton textButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (textButtonStart == null) {
        break missingId;
      }

      // Lookups run in field order: if titleText is absent, textButtonStart has been found, id is
      // R.id.titleText and closeButton is never searched.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new SheetEditHeaderBinding((ConstraintLayout) rootView, textButtonStart, titleText,
      closeButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the children of an already inflated panel layout to typed fields. bind looks up each
 * required child by its ID under the given view and, once all four are found, casts that view to
 * ConstraintLayout and keeps it as the root. A missing child stops the lookups at the first gap
 * and raises a NullPointerException naming that ID. There is no inflate method, so callers pass in
 * a view they inflated or found themselves, as ListScreenBinding2 does.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * thirdButton is filled from the lookup of ViewIds.secondButton, while the other three fields
   * come from IDs of the same name.
   */
  @NonNull
  public final Button thirdButton;

  private ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull Button thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdButton = thirdButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id still set to the ID that failed, and lookups
    // run top to bottom, so the first gap is the one reported; with firstLabel and secondLabel
    // both absent, the message names firstLabel's ID.
    missingId: {
      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(view, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(view, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button thirdButton = ViewBindings.findChildViewById(view, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view message.
      return new ButtonPanelBinding((ConstraintLayout) view, firstButton, firstLabel, secondLabel,
          thirdButton);
    }
    // getResourceName turns the integer ID into its package:type/entry resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

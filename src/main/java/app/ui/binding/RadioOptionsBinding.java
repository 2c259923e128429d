/*
 * Binds a ConstraintLayout root that holds a label, a RadioGroup and an included header layout.
 * bind finds the label and the group by ID, then finds the header view, binds it with
 * HeaderBinding.bind, and stores the result as footer. The first absent ID is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final HeaderBinding footer;

  private RadioOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull RadioGroup optionGroup, @NonNull HeaderBinding footer) {
    this.rootView = rootView;
    this.label = label;
    this.optionGroup = optionGroup;
    this.footer = footer;
  }

  @NonNull
  public static RadioOptionsBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.optionsLabel;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
      if (optionGroup == null) {
        break missingId;
      }

      // The header is looked up last, so HeaderBinding.bind is reached only once the label and
      // group are present. Anything it throws propagates out of this method.
      id = ViewIds.header;
      View footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      // The ConstraintLayout cast happens only after all lookups pass, so a wrong root type shows
      // up as ClassCastException.
      return new RadioOptionsBinding((ConstraintLayout) view, label, optionGroup, binding_footer);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

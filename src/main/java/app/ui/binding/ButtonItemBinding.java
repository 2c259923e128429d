/*
 * Wraps an inflated row layout holding a label and a material button so callers reach both through
 * typed final fields. inflate builds the row from LayoutIds.buttonItem and hands its root to bind,
 * which finds each view by ID below that root and either returns a binding or throws naming the
 * first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView label;

  public final MaterialButton actionButton;

  private ButtonItemBinding(ConstraintLayout rootView,
      TextView label, MaterialButton actionButton) {
    this.rootView = rootView;
    this.label = label;
    this.actionButton = actionButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The button is looked up before the label, so when both are absent the message names
   * itemActionButton. The root is cast to ConstraintLayout only after both lookups succeed.
   */
  public static ButtonItemBinding bind(View rootView) {
    // Any missing view breaks out of this block so that its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.itemActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.itemLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ButtonItemBinding((ConstraintLayout) rootView, label, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself rather than parent. parent still
    // supplies layout params, and the row is added by hand afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.buttonItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

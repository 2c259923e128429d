/*
 * Binds a ConstraintLayout root that holds a ComposeView and an included layout found under
 * ViewIds.header. bind finds the ComposeView first, then the header view, which it passes to
 * HeaderBinding.bind and keeps as the nested binding footer. A missing ID ends the lookups and
 * raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final HeaderBinding footer;

  private ComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull HeaderBinding footer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.footer = footer;
  }

  @NonNull
  public static ComposeBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(view, id);
      if (composeView == null) {
        break missingId;
      }

      // The view found under ViewIds.header is stored in the field named footer. Anything
      // HeaderBinding.bind throws propagates out of this bind unchanged.
      id = ViewIds.header;
      View footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      // The root is cast to ConstraintLayout only after both lookups and the nested bind succeed.
      return new ComposeBinding((ConstraintLayout) view, composeView, binding_footer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds a host layout with an included button bar and a ComposeView, and exposes the bar as a
 * nested ButtonBarBinding rather than a plain view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonBarBinding buttonBar;

  @NonNull
  public final ComposeView composeView;

  private ComposeHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBarBinding buttonBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.composeView = composeView;
  }

  @NonNull
  public static ComposeHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonBar;
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // The nested bind runs before the ComposeView lookup. A child missing inside the bar
      // therefore throws from ButtonBarBinding.bind with that child's id, and the ComposeView is
      // never checked.
      ButtonBarBinding binding_buttonBar = ButtonBarBinding.bind(buttonBar);

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The nested binding's root is the view found under ViewIds.buttonBar, which
      // ButtonBarBinding.bind has already cast to ConstraintLayout.
      return new ComposeHostBinding((ConstraintLayout) rootView, binding_buttonBar, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Wraps fragment_sleeptimer_bottomsheet: an included bar bound as a SheetHeaderBinding and a
 * ComposeView. bind finds the include by ID, binds it through SheetHeaderBinding.bind, then finds
 * the ComposeView. Lookups run in that order, so when several views are missing only the first is
 * reported. Once built, the instance holds the same root and children for its whole life.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the fragment_sleeptimer_bottomsheet layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentSleeptimerBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetHeaderBinding buttonBar;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private, so the fields are always the views bind located.
   */
  private FragmentSleeptimerBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding buttonBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the root typed as ConstraintLayout, the type bind casts to.
    return rootView;
  }

  @NonNull
  public static FragmentSleeptimerBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleeptimerBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sleeptimer_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleeptimerBottomsheetBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup for the message thrown after the block.
    int id;
    missingId: {
      id = R.id.buttonBar;
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // Binds the include before composeView is sought. If the include was not found, a break
      // happens first and this line is skipped.
      SheetHeaderBinding binding_buttonBar = SheetHeaderBinding.bind(buttonBar);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new FragmentSleeptimerBottomsheetBinding((ConstraintLayout) rootView,
      binding_buttonBar, composeView);
    }
    // Example: with buttonBar found but composeView missing, id holds R.id.composeView, whose
    // resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

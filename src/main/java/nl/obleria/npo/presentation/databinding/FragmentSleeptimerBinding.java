/*
 * Wraps fragment_sleeptimer, which pairs an included layout bound as a ToolbarBinding with a
 * ComposeView. bind finds the include by ID, binds it through ToolbarBinding.bind, then finds the
 * ComposeView. Any lookup that comes back empty breaks out to a NullPointerException naming that
 * ID. This class only locates the ComposeView.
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
 * Views of the fragment_sleeptimer layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentSleeptimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private: bind is the sole constructor caller and supplies only found views.
   */
  private FragmentSleeptimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding footer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.footer = footer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleeptimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleeptimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sleeptimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleeptimerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error names the step that failed.
    int id;
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs ahead of the composeView lookup; a missing footer never reaches here, and id then
      // still holds R.id.footer.
      ToolbarBinding binding_footer = ToolbarBinding.bind(footer);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Casting the root last means child lookups fail with the clearer message before any
      // ClassCastException.
      return new FragmentSleeptimerBinding((ConstraintLayout) rootView, binding_footer, composeView);
    }
    // Example: footer present, composeView absent, so the message ends with the resource name of
    // R.id.composeView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

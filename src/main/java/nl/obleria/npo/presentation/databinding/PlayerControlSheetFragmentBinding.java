package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.obleria.npo.R;

/**
 * Views of the player_control_sheet_fragment layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class PlayerControlSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlayerControlSheetFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.player_control_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlSheetFragmentBinding bind(@NonNull View rootView) {
    // No child is looked up; a root of another type throws ClassCastException.
    return new PlayerControlSheetFragmentBinding((FrameLayout) rootView);
  }
}

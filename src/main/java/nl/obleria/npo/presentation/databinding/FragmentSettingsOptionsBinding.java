/*
 * Gives typed access to the views of the settings option screen: an included bar bound as a
 * ToolbarBinding under the name footer, a description TextView and a RadioGroup. inflate produces
 * the root and passes it to bind. bind looks up the three views by ID in that order and throws on
 * the first one missing, so every instance has all three.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the fragment_settings_options layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentSettingsOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding that ToolbarBinding.bind makes from the view with ID footer, not that
   * view itself.
   */
  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final TextView optionDescription;

  /**
   * The lookup result is cast to RadioGroup on assignment, so a different widget class under this
   * ID fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RadioGroup optionGroup;

  private FragmentSettingsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding footer, @NonNull TextView optionDescription,
      @NonNull RadioGroup optionGroup) {
    this.rootView = rootView;
    this.footer = footer;
    this.optionDescription = optionDescription;
    this.optionGroup = optionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsOptionsBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the throw can name the ID that came back null.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested bind runs before optionDescription is looked up, so any error it raises comes
      // first.
      ToolbarBinding binding_footer = ToolbarBinding.bind(footer);

      id = R.id.optionDescription;
      TextView optionDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here instead.
      return new FragmentSettingsOptionsBinding((ConstraintLayout) rootView, binding_footer,
      optionDescription, optionGroup);
    }
    // If optionDescription and optionGroup are both missing, only optionDescription is named,
    // because the block is left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

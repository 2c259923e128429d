/*
 * Exposes typed, final references to the views of the layout inflated as R.layout.main_pager. bind
 * finds four required views by id; three are includes wrapped in HeaderBinding, ButtonPanelBinding
 * and ProgramHeaderBinding, and the fourth is a ViewPager2 kept as is. Both inflate forms end in
 * bind, and a missing view raises a NullPointerException naming its id.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.HeaderBinding;
import nl.obleria.npo.R;

/**
 * Views of the main_pager layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed HeaderBinding: bind wraps the view with id bottomBar in that class.
   */
  @NonNull
  public final HeaderBinding bottomBar;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ProgramHeaderBinding toolbarSection;

  /**
   * The only direct widget field; the others besides the root are include bindings.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only by bind after all four lookups succeed.
   */
  private FragmentProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding bottomBar, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull ProgramHeaderBinding toolbarSection, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.noNetworkView = noNetworkView;
    this.toolbarSection = toolbarSection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: root layout params from the XML are dropped and the view is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookup order decides the reported id: with bottomBar and viewPager both absent, only
      // bottomBar is named.
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      HeaderBinding binding_bottomBar = HeaderBinding.bind(bottomBar);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.toolbarSection;
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      ProgramHeaderBinding binding_toolbarSection = ProgramHeaderBinding.bind(toolbarSection);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a main_pager whose top element is another
      // class fails with ClassCastException.
      return new FragmentProgramDetailBinding((ConstraintLayout) rootView, binding_bottomBar,
      binding_noNetworkView, binding_toolbarSection, viewPager);
    }
    // getResourceName gives package:type/entry, so a missing pager yields a message ending in
    // id/viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

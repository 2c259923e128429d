/*
 * Binds the guide screen's views. inflate gives the detached root to bind, which looks up six
 * children in order. footerBinding and noNetworkView are included layouts wrapped in their own
 * binding classes, while retryButton, loader, noItemsFoundText and recyclerView stay typed views.
 * Only a full set reaches the private constructor; the first missing child raises
 * NullPointerException naming its id.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the fragment_guide layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ToolbarBinding built from the included layout under id footerBinding; its views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding footerBinding;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  /**
   * Found by its own lookup from the root, independent of the noNetworkView panel binding.
   */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores values bind has already checked; it is private, so no other path builds an instance.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding footerBinding, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull MaterialButton retryButton, @NonNull ContentLoadingProgressBar loader,
      @NonNull TextView noItemsFoundText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.noNetworkView = noNetworkView;
    this.retryButton = retryButton;
    this.loader = loader;
    this.noItemsFoundText = noItemsFoundText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; the field is final, so it never changes.
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress out of the labeled block to the throw.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The included layout's inner lookups happen in ToolbarBinding.bind, not here.
      ToolbarBinding binding_footerBinding = ToolbarBinding.bind(footerBinding);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.retryButton;
      // The generic lookup result is assigned straight to MaterialButton, so a differently typed
      // view with this id throws ClassCastException.
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noItemsFoundText;
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must be a ConstraintLayout for
      // the cast.
      return new FragmentGuideBinding((ConstraintLayout) rootView, binding_footerBinding,
      binding_noNetworkView, retryButton, loader, noItemsFoundText, recyclerView);
    }
    // Only reached by break; getResourceName gives the package:id/entry form of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

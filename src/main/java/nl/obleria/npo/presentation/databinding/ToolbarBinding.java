/*
 * Maps the toolbar_title layout onto a binding with a background image view, a toolbar and a title
 * text view. inflate creates the layout unattached, optionally adds it to a parent, then hands the
 * root to bind; bind resolves each id in order, stops at the first one absent, and only a full set
 * reaches the private constructor.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.TopCropImageView;

/**
 * Views of the toolbar_title layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's TopCropImageView, so the view with this id must be of that class or the
   * cast made by the lookup in bind fails.
   */
  @NonNull
  public final TopCropImageView toolbarBackground;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView toolbarBackground, @NonNull MaterialToolbar toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.toolbarBackground = toolbarBackground;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent and no layout params from one; the caller adds it to a view
   * tree itself.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbarBackground;
      TopCropImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // Reached only when toolbarBackground was found; if toolbar is missing, id now names toolbar
      // and title is never looked up.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, matching the return type of
      // getRoot.
      return new ToolbarBinding((ConstraintLayout) rootView, toolbarBackground, toolbar, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

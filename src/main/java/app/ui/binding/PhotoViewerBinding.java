/*
 * Binds a photo viewer layout that holds a PhotoView and one MaterialButton under a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument one with no
 * parent. Both end in bind, which either returns every view or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final MaterialButton materialButton;

  private PhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView imageView,
      @NonNull MaterialButton materialButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.materialButton = materialButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent,
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.photoViewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.photoView;
      // The lookup's result type comes from the variable it is assigned to. A view with this id
      // that is not a PhotoView therefore fails with ClassCastException rather than being skipped.
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The button is looked up by ViewIds.secondaryButton, the same constant ButtonBarBinding
      // uses for its secondary button, and is stored in materialButton.
      id = ViewIds.secondaryButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      return new PhotoViewerBinding((ConstraintLayout) rootView, imageView, materialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

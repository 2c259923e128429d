/*
 * Binds a single-image item whose ConstraintLayout root holds one ShapeableImageView. inflate
 * loads LayoutIds.imageItem and passes it to bind. bind casts the root, finds the image by ID and
 * returns a binding whose rootView and container are the same root, or throws naming the image ID
 * if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView image;

  public final ConstraintLayout container;

  private ImageItemBinding(ConstraintLayout rootView, ShapeableImageView image,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding bind(View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;

    // A missing view breaks out of this block so that its ID can be reported.
    int id;
    missingId: {
      // Only one child is required, so ViewIds.image is the only ID the exception can report. A
      // root of the wrong type has already failed at the cast above.
      id = ViewIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ImageItemBinding(container, image, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

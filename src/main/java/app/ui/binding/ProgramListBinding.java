/*
 * Binds a program list layout with a header bound as TwoButtonBinding, an image, a RecyclerView, a
 * Group, title and subtitle texts, and a footer bound as HeaderBinding. bind resolves the seven
 * ids in order, binds each included layout as soon as it is found, and throws on the first missing
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * header and footer hold nested bindings, not views.
   */
  @NonNull
  public final TwoButtonBinding header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final HeaderBinding footer;

  private ProgramListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoButtonBinding header, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull Group group, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull HeaderBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.group = group;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footer = footer;
  }

  @NonNull
  public static ProgramListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header, recyclerView and footer use the same id constants as LoadingListBinding; the
      // image, group and texts use list-specific ids instead.
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // TwoButtonBinding.bind checks the header's own children now, so a missing one there stops
      // this bind before the image lookup.
      TwoButtonBinding binding_header = TwoButtonBinding.bind(header);

      id = ViewIds.listImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here the Group is looked up after the RecyclerView, while LoadingListBinding looks up its
      // group before it. The order decides which id is reported when several views are missing.
      id = ViewIds.listGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is the last lookup, so its inner children are checked only once every other
      // view of this layout has been found.
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      return new ProgramListBinding((ConstraintLayout) rootView, binding_header, imageView,
          recyclerView, group, titleText, subtitleText, binding_footer);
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

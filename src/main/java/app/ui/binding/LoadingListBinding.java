/*
 * Gives typed access to a list screen with a header, a RecyclerView, a loading area made of a
 * progress indicator, an image and two texts, a banner and a footer. bind walks nine ids in order.
 * Three of them name included layouts, which it hands to TwoButtonBinding, ButtonPanelBinding and
 * HeaderBinding so their children are checked too. The first view missing, at either level, aborts
 * the whole bind with a NullPointerException.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * header holds the nested binding built from the view under ViewIds.header, not that view
   * itself.
   */
  @NonNull
  public final TwoButtonBinding header;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonPanelBinding banner;

  @NonNull
  public final HeaderBinding footer;

  private LoadingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoButtonBinding header, @NonNull Group group, @NonNull RecyclerView recyclerView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ButtonPanelBinding banner, @NonNull HeaderBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.group = group;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.banner = banner;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewIds.header, recyclerView and footer are the same constants ProgramListBinding looks
      // up. Each layout must declare them for its own bind to succeed.
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header right away means a missing child inside it throws here with the inner
      // id, before any later id in this method is tried.
      TwoButtonBinding binding_header = TwoButtonBinding.bind(header);

      id = ViewIds.loadingGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.loadingImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.loadingTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.loadingSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The banner and footer go through the same two steps: the included view itself must be
      // found, and then its own bind checks its children.
      id = ViewIds.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      ButtonPanelBinding binding_banner = ButtonPanelBinding.bind(banner);

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      // Every local is non-null by now. The argument order must match the private constructor,
      // which stores the values unchanged.
      return new LoadingListBinding((ConstraintLayout) rootView, binding_header, group, recyclerView, progressIndicator, imageView, titleText, subtitleText, binding_banner, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

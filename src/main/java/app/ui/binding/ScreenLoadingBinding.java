/*
 * Gives typed access to a screen that combines a swipe-to-refresh list, a circular progress
 * indicator, images, text and buttons. It also holds two included sub-layouts as their own
 * bindings. bind takes an already inflated root and resolves each id in a fixed order. It binds
 * each included layout as soon as its root is found and throws a NullPointerException naming the
 * first id it cannot find. Once built, every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final MaterialButton button;

  public final ConstraintLayout container;

  /**
   * Built from the view with id header; inside bind the local for it is named footer.
   */
  public final HeaderBinding header;

  public final ImageView imageView;

  /**
   * Built from the view found under button_panel.
   */
  public final ButtonPanelBinding panel;

  public final CircularProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView textView;

  public final ImageView thumbnailView;

  private ScreenLoadingBinding(ConstraintLayout rootView,
      MaterialButton actionButton, MaterialButton button,
      ConstraintLayout container, HeaderBinding header,
      ImageView imageView, ButtonPanelBinding panel,
      CircularProgressIndicator progressIndicator, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, TextView textView,
      ImageView thumbnailView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.button = button;
    this.container = container;
    this.header = header;
    this.imageView = imageView;
    this.panel = panel;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.thumbnailView = thumbnailView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScreenLoadingBinding bind(View rootView) {
    int id;
    // Because id is set before each lookup, leaving the block early keeps the missing view's id
    // for the message below.
    missingId: {
      id = ViewIds.screen_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.screen_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.screen_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.screen_progress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.screen_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.button_panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // ButtonPanelBinding.bind runs here, before screen_action_button and the remaining ids are
      // checked. An exception from it therefore surfaces ahead of any later missing view.
      ButtonPanelBinding binding_panel = ButtonPanelBinding.bind(panel);

      id = ViewIds.screen_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.screen_thumbnail;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.header;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The header binding is made after swipe_refresh has been found but before screen_container
      // is checked.
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      id = ViewIds.screen_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast is reached only after
      // all eleven lookups succeed.
      return new ScreenLoadingBinding((ConstraintLayout) rootView, actionButton, button, container, binding_footer, imageView, binding_panel, progressIndicator, recyclerView, swipeRefreshLayout, textView, thumbnailView);
    }
    // The name comes from the root view's resources, so it reads as package:type/entry rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

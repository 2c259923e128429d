/*
 * Binds an already inflated header view tree: a ConstraintLayout root with a nested toolbar and
 * two text views. There is no inflate method, so the view must be created elsewhere. bind checks
 * the toolbar first, then the title, then the subtitle, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HeaderTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the view found under ViewIds.toolbar, built by ButtonBarBinding.bind
   * rather than held as a plain view.
   */
  @NonNull
  public final ButtonBarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private HeaderTextBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBarBinding toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the text lookups, so a child missing inside the toolbar is
      // reported by ButtonBarBinding's own check, not by the message below.
      ButtonBarBinding binding_toolbar = ButtonBarBinding.bind(toolbar);

      id = ViewIds.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.header_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new HeaderTextBinding((ConstraintLayout) rootView, binding_toolbar, titleText,
          subtitleText);
    }
    // id names whichever of toolbar, header_title_text or header_subtitle_text was absent first,
    // in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

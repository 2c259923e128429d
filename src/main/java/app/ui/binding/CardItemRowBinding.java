/*
 * Binds the card row layout LayoutIds.cardItem, whose ConstraintLayout root holds a CardView, a
 * FrameLayout container, two MaterialButtons, an image and three text views. inflate builds the
 * layout and hands the root to bind. bind casts the root first, then finds eight children in a
 * fixed order and reports the first absent one in a NullPointerException. The root is stored
 * twice, as rootView and as contentLayout. CardDetailBinding also reads ViewIds.itemTitle and
 * itemSubtitle, but expects them to be MaterialTextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FrameLayout container;

  /**
   * contentLayout is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  private CardItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView captionText, @NonNull FrameLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleText,
      @NonNull ImageView thumbnail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.captionText = captionText;
    this.container = container;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout parameters and the
    // returned view stays the inflated root.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // contentLayout was cast from the root before any lookup, so a root of the wrong type throws
    // ClassCastException ahead of any missing-view message.
    int id;
    // Lookups run in this order and the first null ends the block. If both itemThumbnail and
    // itemCard are absent, itemThumbnail is the ID reported.
    missingId: {
      id = ViewIds.itemThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.itemCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.itemContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // itemTitle and itemSubtitle are typed TextView here, so a subclass such as MaterialTextView
      // also satisfies these lookups.
      id = ViewIds.itemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.itemCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as the root and again for the contentLayout field.
      return new CardItemRowBinding(contentLayout, card, captionText, container,
          contentLayout, primaryButton, secondaryButton, subtitleText, thumbnail, titleText);
    }
    // getResourceName resolves the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

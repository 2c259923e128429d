/*
 * Binds a card layout whose root is a MaterialCardView to typed fields for its Lottie animation,
 * images, buttons, text views and a ConstraintLayout Group. bind finds each child under the root
 * by ID in a fixed order, stops at the first one absent, and throws a NullPointerException naming
 * it. The root itself is stored twice, as the private rootView and as the public card field. There
 * is no inflate method, so callers hand in a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * card holds the same object as rootView; both are the view passed to bind.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * groupView is a ConstraintLayout Group filled from ViewIds.detailGroup.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field declaration order, but each argument is stored in the field
   * of the same name.
   */
  private CardDetailBinding(@NonNull MaterialCardView rootView, @NonNull Group groupView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton primaryButton,
      @NonNull TextView titleText, @NonNull ShapeableImageView thumbnail,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull TextView badgeText,
      @NonNull ShapeableImageView avatar, @NonNull MaterialCardView card,
      @NonNull MaterialTextView detailText, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.animationView = animationView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.badgeText = badgeText;
    this.avatar = avatar;
    this.card = card;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so on a break id holds the ID that failed. With the
    // animation view and the avatar both absent, the animation view's ID is the one reported.
    missingId: {
      id = ViewIds.detailGroup;
      Group groupView = ViewBindings.findChildViewById(view, id);
      if (groupView == null) {
        break missingId;
      }

      id = ViewIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.detailPrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.detailTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailThumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailSecondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.detailTertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(view, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(view, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.detailAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      // The root is cast here, after the first ten lookups but before the last two. A root that is
      // not a MaterialCardView therefore throws ClassCastException only when those ten children
      // are all present.
      MaterialCardView card = (MaterialCardView) view;

      // detailText and footerText use ViewIds.itemTitle and itemSubtitle, the IDs CardItemRowBinding
      // uses for its title and subtitle. Here they must resolve to MaterialTextView.
      id = ViewIds.itemTitle;
      // findChildViewById returns its generic type unchecked, so a view found under this ID that
      // is not a MaterialTextView makes this assignment throw ClassCastException rather than the
      // missing-view message.
      MaterialTextView detailText = ViewBindings.findChildViewById(view, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      MaterialTextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      // card is passed twice: once as the root and again for the public card field.
      return new CardDetailBinding(card, groupView, animationView, primaryButton,
          titleText, thumbnail, subtitleText, secondaryButton, tertiaryButton, badgeText, avatar,
          card, detailText, footerText);
    }
    // getResourceName turns id into a package:type/entry string for the message. This line is
    // reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

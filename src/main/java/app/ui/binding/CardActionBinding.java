/*
 * Holds typed references to the views of the card_action layout: a MaterialCardView root whose
 * ConstraintLayout holds two buttons, a guideline, an image and two text views. inflate builds the
 * view tree from LayoutIds.card_action and passes it to bind. bind looks up each of the seven
 * children by id and builds the binding only when every one is found. At the first absent view it
 * stops and throws a NullPointerException naming that view's resource, so callers get either a
 * fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Every field is final and set once by the private constructor, so bind, directly or through
 * inflate, is the only way to obtain an instance.
 */
public final class CardActionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so the ViewBinding contract hands back the card itself.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardActionBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton closeButton,
      @NonNull ConstraintLayout content, @NonNull MaterialButton actionButton,
      @NonNull Guideline guideline, @NonNull ShapeableImageView image, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; the add happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it still names the view that was
    // absent, and the code after the block turns it into a resource name.
    int id;
    missingId: {
      id = ViewIds.close_button;
      // findChildViewById searches the root's descendants but never the root itself, and returns
      // null when the view is absent or rootView is not a ViewGroup.
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a MaterialCardView, even when
      // all seven lookups succeeded; the missing-id message is not used in that case.
      return new CardActionBinding((MaterialCardView) rootView, closeButton, content, actionButton,
          guideline, image, titleText, subtitleText);
    }
    // Reached only through a break. For example, if the image is absent, id equals ViewIds.image,
    // and the message ends with that id's name in the package:type/entry form that Resources
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pie_progress_card layout: a MaterialCardView root containing a ConstraintLayout with
 * an image, a guideline, two buttons, a PieProgressView, a linear progress indicator and three
 * text views. inflate builds the card from LayoutIds.pie_progress_card and passes it to bind. bind
 * checks the ten child ids in a fixed order and stops at the first absent one. The root card is
 * exposed twice, through getRoot and through contentCard, and the text fields do not share names
 * with the ids they are found under.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.obleria.npo.presentation.util.PieProgressView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PieProgressCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final PieProgressView pieProgress;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * The same object as rootView: bind casts the root into this field rather than looking up a
   * child by id.
   */
  @NonNull
  public final MaterialCardView contentCard;

  /**
   * Found under ViewIds.progress_title_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Found under ViewIds.card_title_text, the id CardActionBinding uses for its titleText.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Found under ViewIds.card_subtitle_text, the id CardActionBinding uses for its subtitleText.
   */
  @NonNull
  public final TextView detailText;

  private PieProgressCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout content, @NonNull Guideline guideline,
      @NonNull ShapeableImageView image, @NonNull MaterialButton primaryButton,
      @NonNull PieProgressView pieProgress, @NonNull MaterialButton secondaryButton,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialCardView contentCard,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.content = content;
    this.guideline = guideline;
    this.image = image;
    this.primaryButton = primaryButton;
    this.pieProgress = pieProgress;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.contentCard = contentCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PieProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.pie_progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieProgressCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: content, guideline, image, primary button, pie view, secondary
      // button, progress bar, then the three texts. The first null decides which id is reported.
      id = ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = ViewIds.progress_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.pie_progress;
      PieProgressView pieProgress = ViewBindings.findChildViewById(rootView, id);
      if (pieProgress == null) {
        break missingId;
      }

      id = ViewIds.progress_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast happens partway through the sequence. A root of another type throws
      // ClassCastException here even if later text views are also missing, and this step leaves id
      // unchanged.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = ViewIds.progress_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.card_title_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.card_subtitle_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new PieProgressCardBinding((MaterialCardView) rootView, content, guideline, image,
          primaryButton, pieProgress, secondaryButton, progressBar, contentCard, titleText,
          subtitleText, detailText);
    }
    // For example, if every view is present except the one under progress_bar, id holds
    // ViewIds.progress_bar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a playback panel layout holding a nested submit row, five action buttons, a divider,
 * several label rows with their texts, an info card with icon and caption, a loading indicator and
 * a footer row. The panel has no inflate method, so callers pass an existing root to bind. bind
 * resolves twenty-six children by ID in a fixed order, wrapping the submit row through
 * ButtonBarBinding first, and stops with a NullPointerException naming the first ID that cannot be
 * found. Once built, the binding only holds final references; it never updates or re-queries its
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class PlaybackPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view found under ViewIds.submitRow; the children of that sub-layout
   * are resolved inside ButtonBarBinding.bind.
   */
  public final ButtonBarBinding submitRow;

  /**
   * The five action buttons are separate fields, each looked up under its own ID, and bind checks
   * them in numeric order from actionButton1 to actionButton5.
   */
  public final MaterialButton actionButton1;

  public final MaterialButton actionButton2;

  public final MaterialButton actionButton3;

  public final MaterialButton actionButton4;

  public final MaterialButton actionButton5;

  /**
   * Filled from ViewIds.panelDivider, an ID distinct from the divider IDs used by the list footer
   * and messenger bindings.
   */
  public final View divider;

  public final LinearLayout statusRow;

  public final TextView statusText;

  public final LinearLayout detailsRow;

  public final TextView detailsTitle;

  public final TextView detailsSubtitle;

  public final LinearLayout priceRow;

  public final TextView priceText;

  public final TextView priceLabel;

  public final CardView infoCard;

  public final TextView infoTitle;

  public final LinearLayout infoRow;

  public final TextView infoText;

  public final ImageView infoIcon;

  public final TextView infoCaption;

  public final LinearLayout captionRow;

  public final TextView captionText;

  public final CircularProgressIndicator loadingIndicator;

  /**
   * Looked up under ViewIds.labelText, the same ID the avatar item and list footer bindings use
   * for their text views.
   */
  public final TextView footerText;

  public final LinearLayout footerRow;

  /**
   * Stores each argument unchanged; the parameter order must match the argument order in bind,
   * since many neighbouring parameters share a type and a swapped pair would still compile and
   * bind the wrong view.
   */
  private PlaybackPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBarBinding submitRow, @NonNull MaterialButton actionButton1,
      @NonNull MaterialButton actionButton2, @NonNull MaterialButton actionButton3,
      @NonNull MaterialButton actionButton4, @NonNull MaterialButton actionButton5,
      @NonNull View divider, @NonNull LinearLayout statusRow, @NonNull TextView statusText,
      @NonNull LinearLayout detailsRow, @NonNull TextView detailsTitle,
      @NonNull TextView detailsSubtitle, @NonNull LinearLayout priceRow,
      @NonNull TextView priceText, @NonNull TextView priceLabel, @NonNull CardView infoCard,
      @NonNull TextView infoTitle, @NonNull LinearLayout infoRow, @NonNull TextView infoText,
      @NonNull ImageView infoIcon, @NonNull TextView infoCaption, @NonNull LinearLayout captionRow,
      @NonNull TextView captionText, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull TextView footerText, @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.submitRow = submitRow;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.actionButton4 = actionButton4;
    this.actionButton5 = actionButton5;
    this.divider = divider;
    this.statusRow = statusRow;
    this.statusText = statusText;
    this.detailsRow = detailsRow;
    this.detailsTitle = detailsTitle;
    this.detailsSubtitle = detailsSubtitle;
    this.priceRow = priceRow;
    this.priceText = priceText;
    this.priceLabel = priceLabel;
    this.infoCard = infoCard;
    this.infoTitle = infoTitle;
    this.infoRow = infoRow;
    this.infoText = infoText;
    this.infoIcon = infoIcon;
    this.infoCaption = infoCaption;
    this.captionRow = captionRow;
    this.captionText = captionText;
    this.loadingIndicator = loadingIndicator;
    this.footerText = footerText;
    this.footerRow = footerRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackPanelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first, so a break from this block leaves id equal to the ID that
    // was not found, and the throw reports its resource name.
    missingId: {
      id = ViewIds.submitRow;
      // The submit row is the first lookup, and its nested binding is built before any of the
      // panel's own views are searched for.
      View submitRow = ViewBindings.findChildViewById(rootView, id);
      if (submitRow == null) {
        break missingId;
      }
      ButtonBarBinding binding_submitRow = ButtonBarBinding.bind(submitRow);

      id = ViewIds.actionButton1;
      MaterialButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = ViewIds.actionButton2;
      MaterialButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = ViewIds.actionButton3;
      MaterialButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = ViewIds.actionButton4;
      MaterialButton actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
        break missingId;
      }

      id = ViewIds.actionButton5;
      MaterialButton actionButton5 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton5 == null) {
        break missingId;
      }

      id = ViewIds.panelDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.statusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.detailsRow;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = ViewIds.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = ViewIds.detailsSubtitle;
      TextView detailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsSubtitle == null) {
        break missingId;
      }

      id = ViewIds.priceRow;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // Example: if the layout lacks the info card, every lookup up to priceLabel succeeds,
      // findChildViewById returns null here, and the exception message carries the resource name
      // of ViewIds.infoCard.
      id = ViewIds.infoCard;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = ViewIds.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ViewIds.infoCaption;
      TextView infoCaption = ViewBindings.findChildViewById(rootView, id);
      if (infoCaption == null) {
        break missingId;
      }

      id = ViewIds.captionRow;
      LinearLayout captionRow = ViewBindings.findChildViewById(rootView, id);
      if (captionRow == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Arguments are passed positionally in the constructor's order; the root cast needs a
      // ConstraintLayout at the top of the layout, or it throws ClassCastException after all
      // lookups succeeded.
      return new PlaybackPanelBinding((ConstraintLayout) rootView, binding_submitRow, actionButton1, actionButton2, actionButton3, actionButton4, actionButton5, divider, statusRow, statusText, detailsRow, detailsTitle, detailsSubtitle, priceRow, priceText, priceLabel, infoCard, infoTitle, infoRow, infoText, infoIcon, infoCaption, captionRow, captionText, loadingIndicator, footerText, footerRow);
    }
    // Thrown only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

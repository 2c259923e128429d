/*
 * Gives typed access to the views of the bottom_sheet_classical_performance_info layout, including
 * the included row that submitRow wraps in its own binding. inflate builds the view tree and then
 * calls bind. bind runs 24 lookups in a fixed sequence and turns the included row's view into a
 * SubmitRowBinding before it looks up the rest. Only when every lookup succeeds does the private
 * constructor store the results. The first id that is not found ends the search and is reported by
 * its resource name. The fields are final and are never reassigned after construction.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_classical_performance_info layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetClassicalPerformanceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a plain view: bind finds the view with R.id.submitRow and hands it to
   * SubmitRowBinding.bind, so the included row's views are reached through this object.
   */
  @NonNull
  public final SubmitRowBinding submitRow;

  @NonNull
  public final ImageView performanceImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final LinearLayout composersGroup;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout conductorsGroup;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailsSubtitle;

  @NonNull
  public final LinearLayout performersGroup;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView infoCaption;

  @NonNull
  public final LinearLayout orchestrasGroup;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  /**
   * Declared as plain View, so any view type with this id meets the lookup; no subclass cast can
   * fail for it.
   */
  @NonNull
  public final View buttonsDivider;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialButton actionButton3;

  @NonNull
  public final MaterialButton actionButton4;

  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final MaterialButton btnGoToFeed;

  @NonNull
  public final MaterialButton btnRemove;

  /**
   * Private, so bind is the only way to get an instance; it receives 24 checked references plus
   * the root and just stores them.
   */
  private BottomSheetClassicalPerformanceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubmitRowBinding submitRow, @NonNull ImageView performanceImage,
      @NonNull TextView footerText, @NonNull TextView priceLabel,
      @NonNull LinearLayout composersGroup, @NonNull TextView detailsTitle,
      @NonNull TextView statusText, @NonNull LinearLayout conductorsGroup,
      @NonNull TextView priceText, @NonNull TextView detailsSubtitle,
      @NonNull LinearLayout performersGroup, @NonNull TextView captionText,
      @NonNull TextView infoCaption, @NonNull LinearLayout orchestrasGroup,
      @NonNull TextView infoText, @NonNull TextView infoTitle, @NonNull View buttonsDivider,
      @NonNull LinearLayout buttonsGroup, @NonNull LinearProgressIndicator progressBar,
      @NonNull MaterialButton actionButton3, @NonNull MaterialButton actionButton4,
      @NonNull MaterialButton actionButton1, @NonNull MaterialButton btnGoToFeed,
      @NonNull MaterialButton btnRemove) {
    this.rootView = rootView;
    this.submitRow = submitRow;
    this.performanceImage = performanceImage;
    this.footerText = footerText;
    this.priceLabel = priceLabel;
    this.composersGroup = composersGroup;
    this.detailsTitle = detailsTitle;
    this.statusText = statusText;
    this.conductorsGroup = conductorsGroup;
    this.priceText = priceText;
    this.detailsSubtitle = detailsSubtitle;
    this.performersGroup = performersGroup;
    this.captionText = captionText;
    this.infoCaption = infoCaption;
    this.orchestrasGroup = orchestrasGroup;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
    this.buttonsDivider = buttonsDivider;
    this.buttonsGroup = buttonsGroup;
    this.progressBar = progressBar;
    this.actionButton3 = actionButton3;
    this.actionButton4 = actionButton4;
    this.actionButton1 = actionButton1;
    this.btnGoToFeed = btnGoToFeed;
    this.btnRemove = btnRemove;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout; whether it sits in a parent
   * depends only on the attachToParent argument that inflate was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClassicalPerformanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the layout file produce no layout
    // params, since LayoutInflater has no parent to build them for; callers who add the root to a
    // container later get that container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassicalPerformanceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_classical_performance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the views under root, so it works the same whether or not root was just added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassicalPerformanceInfoBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the throw can name whichever id failed first. For
    // example, if submitRow and performanceImage are found but footerText is not, id ends as
    // R.id.footerText.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.submitRow;
      // Looked up as plain View because only its children matter here; the view is handed straight
      // to the nested binding.
      View submitRow = ViewBindings.findChildViewById(rootView, id);
      if (submitRow == null) {
        break missingId;
      }
      // The nested bind runs at this point, before any later lookup, so the included row is bound
      // as soon as its container is found.
      SubmitRowBinding binding_submitRow = SubmitRowBinding.bind(submitRow);

      id = R.id.performanceImage;
      // Assigning the generic result to ImageView casts it: a view with this id of an unrelated
      // type throws ClassCastException here, not the missing-view exception.
      ImageView performanceImage = ViewBindings.findChildViewById(rootView, id);
      if (performanceImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Lookup order decides which failure is reported: if both priceLabel and priceText are
      // absent, priceLabel is checked first, so the message names priceLabel.
      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.composersGroup;
      LinearLayout composersGroup = ViewBindings.findChildViewById(rootView, id);
      if (composersGroup == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.conductorsGroup;
      LinearLayout conductorsGroup = ViewBindings.findChildViewById(rootView, id);
      if (conductorsGroup == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detailsSubtitle;
      TextView detailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsSubtitle == null) {
        break missingId;
      }

      id = R.id.performersGroup;
      LinearLayout performersGroup = ViewBindings.findChildViewById(rootView, id);
      if (performersGroup == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.infoCaption;
      TextView infoCaption = ViewBindings.findChildViewById(rootView, id);
      if (infoCaption == null) {
        break missingId;
      }

      id = R.id.orchestrasGroup;
      LinearLayout orchestrasGroup = ViewBindings.findChildViewById(rootView, id);
      if (orchestrasGroup == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.buttonsDivider;
      // Unlike the typed lookups around it, this one can fail only on absence, never on type.
      View buttonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDivider == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      LinearLayout buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The action buttons are looked up in the order 3, 4, 1, and a missing one is reported in
      // that sequence.
      id = R.id.actionButton3;
      MaterialButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = R.id.actionButton4;
      MaterialButton actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
        break missingId;
      }

      id = R.id.actionButton1;
      MaterialButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.btnGoToFeed;
      MaterialButton btnGoToFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToFeed == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      MaterialButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Reached only after all 24 lookups have returned non-null; the cast still requires the root
      // view itself to be a ConstraintLayout, or ClassCastException is thrown.
      return new BottomSheetClassicalPerformanceInfoBinding((ConstraintLayout) rootView,
      binding_submitRow, performanceImage, footerText, priceLabel, composersGroup, detailsTitle,
      statusText, conductorsGroup, priceText, detailsSubtitle, performersGroup, captionText,
      infoCaption, orchestrasGroup, infoText, infoTitle, buttonsDivider, buttonsGroup, progressBar,
      actionButton3, actionButton4, actionButton1, btnGoToFeed, btnRemove);
    }
    // Only a break reaches this line; getResourceName expands id into its package:id/name form so
    // the message shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

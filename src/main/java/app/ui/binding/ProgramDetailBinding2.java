/*
 * Binds an already inflated ConstraintLayout detail screen. It has a toolbar bound through
 * ButtonBarBinding, three LinearLayout sections (top, middle, bottom) each with texts and a
 * button, a secondary button, and three action buttons. bind performs seventeen lookups in the
 * order the fields are declared, binding the toolbar first so its nested checks run before the
 * rest. The constructor receives only views that are already checked, so all eighteen fields are
 * non-null once bind returns. No inflate method exists, so the view tree must come from elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;

public final class ProgramDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonBarBinding toolbar;

  /**
   * Each section and the views inside it are found by searching the whole root, not within the
   * section, so a view placed in a different section still binds.
   */
  @NonNull
  public final LinearLayout sectionTop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout sectionMiddle;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final MaterialButton middleButton;

  @NonNull
  public final TextView middleSubtitle;

  /**
   * Found under detail_secondary_button and checked between the middle and bottom sections.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final TextView bottomSubtitle;

  /**
   * The three action buttons are checked last, under action_button_1 through action_button_3.
   */
  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final MaterialButton actionButton2;

  @NonNull
  public final MaterialButton actionButton3;

  private ProgramDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBarBinding toolbar, @NonNull LinearLayout sectionTop,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull MaterialButton primaryButton, @NonNull LinearLayout sectionMiddle,
      @NonNull TextView middleText, @NonNull MaterialButton middleButton,
      @NonNull TextView middleSubtitle, @NonNull MaterialButton secondaryButton,
      @NonNull LinearLayout sectionBottom, @NonNull TextView bottomText,
      @NonNull MaterialButton bottomButton, @NonNull TextView bottomSubtitle,
      @NonNull MaterialButton actionButton1, @NonNull MaterialButton actionButton2,
      @NonNull MaterialButton actionButton3) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sectionTop = sectionTop;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.sectionMiddle = sectionMiddle;
    this.middleText = middleText;
    this.middleButton = middleButton;
    this.middleSubtitle = middleSubtitle;
    this.secondaryButton = secondaryButton;
    this.sectionBottom = sectionBottom;
    this.bottomText = bottomText;
    this.bottomButton = bottomButton;
    this.bottomSubtitle = bottomSubtitle;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramDetailBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding runs before any other lookup, so a failure inside it is raised before
      // any error for the views below.
      ButtonBarBinding binding_toolbar = ButtonBarBinding.bind(toolbar);

      id = ViewIds.section_top;
      LinearLayout sectionTop = ViewBindings.findChildViewById(rootView, id);
      if (sectionTop == null) {
        break missingId;
      }

      // The title, subtitle and primary button use detail_ prefixed ids, distinct from the header_
      // and card_ ids that other bindings use for fields with the same names.
      id = ViewIds.detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detail_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detail_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.section_middle;
      LinearLayout sectionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (sectionMiddle == null) {
        break missingId;
      }

      id = ViewIds.middle_text;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = ViewIds.middle_button;
      MaterialButton middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = ViewIds.middle_subtitle;
      TextView middleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (middleSubtitle == null) {
        break missingId;
      }

      id = ViewIds.detail_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.section_bottom;
      LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }

      id = ViewIds.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = ViewIds.bottom_button;
      MaterialButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_subtitle;
      TextView bottomSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubtitle == null) {
        break missingId;
      }

      id = ViewIds.action_button_1;
      MaterialButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = ViewIds.action_button_2;
      MaterialButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = ViewIds.action_button_3;
      MaterialButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type, so swapping two MaterialButton arguments would still compile but bind the wrong
      // views.
      return new ProgramDetailBinding2((ConstraintLayout) rootView, binding_toolbar, sectionTop,
          titleText, subtitleText, primaryButton, sectionMiddle, middleText, middleButton,
          middleSubtitle, secondaryButton, sectionBottom, bottomText, bottomButton, bottomSubtitle,
          actionButton1, actionButton2, actionButton3);
    }
    // With seventeen checks, only the first missing view is reported; once it is added, a later
    // missing one can surface next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

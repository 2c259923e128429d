/*
 * Binds a program detail layout with a ConstraintLayout root and eleven required parts: top and
 * footer containers, a section header bound as ProgressSectionBinding, an info LinearLayout, a
 * cover image, title, date and cast TextViews, a ReadMoreTextView, a BottomSheetSpinner and an ad
 * FrameLayout. bind resolves them in a fixed order and, on the first miss, throws a
 * NullPointerException naming the missing id. Callers therefore get either a fully populated
 * binding or none. The class offers bind only, so callers supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.presentation.util.ReadMoreTextView;
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

public final class ProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * sectionHeader is the nested binding for the view under ViewIds.detailSectionHeader, not that
   * view itself.
   */
  @NonNull
  public final ProgressSectionBinding sectionHeader;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ReadMoreTextView descriptionText;

  @NonNull
  public final BottomSheetSpinner spinner;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView castText;

  @NonNull
  public final ConstraintLayout footerContainer;

  private ProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topContainer, @NonNull ProgressSectionBinding sectionHeader,
      @NonNull LinearLayout infoContainer, @NonNull ShapeableImageView coverImage,
      @NonNull TextView titleText, @NonNull ReadMoreTextView descriptionText,
      @NonNull BottomSheetSpinner spinner, @NonNull FrameLayout adContainer,
      @NonNull TextView dateText, @NonNull TextView castText,
      @NonNull ConstraintLayout footerContainer) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.sectionHeader = sectionHeader;
    this.infoContainer = infoContainer;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.spinner = spinner;
    this.adContainer = adContainer;
    this.dateText = dateText;
    this.castText = castText;
    this.footerContainer = footerContainer;
  }

  @NonNull
  public static ProgramDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.detailTopContainer;
      // topContainer and footerContainer are found by id below the root, so they are nested
      // ConstraintLayouts distinct from rootView.
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = ViewIds.detailSectionHeader;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // The nested bind runs right after the included view is found. A gap inside the section
      // header therefore throws with that inner id before infoContainer and the later ids are
      // looked up.
      ProgressSectionBinding binding_sectionHeader = ProgressSectionBinding.bind(sectionHeader);

      id = ViewIds.detailInfoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ViewIds.detailCoverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailDescriptionText;
      // The layout must declare exactly ReadMoreTextView here and BottomSheetSpinner below at
      // these ids, or the typed assignment throws ClassCastException.
      ReadMoreTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.detailSpinner;
      BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.detailAdContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ViewIds.detailDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.detailCastText;
      TextView castText = ViewBindings.findChildViewById(rootView, id);
      if (castText == null) {
        break missingId;
      }

      id = ViewIds.detailFooterContainer;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // All twelve constructor arguments are positional and several share a type. Swapping
      // titleText, dateText and castText here would still compile but would fill the wrong fields.
      return new ProgramDetailBinding((ConstraintLayout) rootView, topContainer, binding_sectionHeader, infoContainer, coverImage, titleText, descriptionText, spinner, adContainer, dateText, castText, footerContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so the
    // exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

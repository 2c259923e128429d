/*
 * Exposes every view of a settings screen as a typed public field: sections, rows, labels,
 * guidelines, dividers, icons, a scroll view, a list of switches and an included toolbar wrapped
 * as a HeaderBinding. No inflate method exists here; the caller inflates the layout and passes its
 * root to bind. bind resolves each child ID in one fixed sequence and passes the results
 * positionally to the private constructor, or stops at the first absent ID and throws with that
 * ID's resource name. The root is both rootView and settingsContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ConstraintLayout headerSection;

  public final LinearLayout headerRow;

  public final LinearLayout headerDetailsRow;

  public final TextView headerLabel;

  public final LinearLayout infoRow;

  public final ConstraintLayout infoSection;

  public final ConstraintLayout contentSection;

  public final TextView contentLabel;

  public final ConstraintLayout contentPanel;

  /**
   * Guideline and Group are ConstraintLayout helper classes that still extend View, so
   * findChildViewById returns them like any other child.
   */
  public final Guideline startGuideline;

  public final LinearLayout linkList;

  public final View topDivider;

  /**
   * The Group is required like every other child, so bind throws if the layout lacks it.
   */
  public final Group optionalGroup;

  public final TextView optionalLabel;

  public final ConstraintLayout preferencesSection;

  public final View middleDivider;

  public final TextView preferencesLabel;

  public final TextView preferencesDescription;

  public final ConstraintLayout extraSection;

  public final LinearLayout extraRow;

  public final LinearLayout extraDetailsRow;

  public final TextView extraLabel;

  public final ScrollView scrollView;

  public final TextView sectionTitle;

  public final TextView sectionSubtitle;

  /**
   * Space is a View subclass, so it is resolved the same way and must be present.
   */
  public final Space bottomSpace;

  public final AppCompatImageView leadingIcon;

  public final TextView itemTitle;

  public final TextView itemSubtitle;

  public final AppCompatImageView trailingIcon;

  public final AppCompatImageView arrowIcon;

  /**
   * Not looked up by ID: it is the root itself, so it is the same object as rootView and as
   * getRoot().
   */
  public final ConstraintLayout settingsContainer;

  public final Guideline edgeGuideline;

  public final LinearLayout switchList;

  /**
   * Each switch has its own ID and its own lookup. The ordinal names follow the lookup sequence,
   * not an index, so adding a switch means a new field, constructor parameter, lookup and
   * constructor argument.
   */
  public final MaterialSwitch firstSwitch;

  public final MaterialSwitch secondSwitch;

  public final MaterialSwitch thirdSwitch;

  public final MaterialSwitch fourthSwitch;

  public final MaterialSwitch fifthSwitch;

  public final MaterialSwitch sixthSwitch;

  public final TextView summaryText;

  public final TextView detailText;

  public final TextView hintText;

  public final TextView infoText;

  public final TextView footerText;

  /**
   * A nested binding rather than a view. The header's inner views are reached through it, and
   * HeaderBinding.bind fills it during this class's bind.
   */
  public final HeaderBinding toolbarLayout;

  public final AppCompatTextView captionView;

  /**
   * Parameters are positional, and many share a type such as TextView, ConstraintLayout or
   * LinearLayout. Two arguments of the same type swapped in the call in bind still compile but
   * bind the wrong views, so the order here must match that call exactly.
   */
  private SettingsScreenBinding(ConstraintLayout rootView, TextView titleText,
      ConstraintLayout headerSection, LinearLayout headerRow, LinearLayout headerDetailsRow,
      TextView headerLabel, LinearLayout infoRow, ConstraintLayout infoSection,
      ConstraintLayout contentSection, TextView contentLabel, ConstraintLayout contentPanel,
      Guideline startGuideline, LinearLayout linkList, View topDivider, Group optionalGroup,
      TextView optionalLabel, ConstraintLayout preferencesSection, View middleDivider,
      TextView preferencesLabel, TextView preferencesDescription, ConstraintLayout extraSection,
      LinearLayout extraRow, LinearLayout extraDetailsRow, TextView extraLabel,
      ScrollView scrollView, TextView sectionTitle, TextView sectionSubtitle, Space bottomSpace,
      AppCompatImageView leadingIcon, TextView itemTitle, TextView itemSubtitle,
      AppCompatImageView trailingIcon, AppCompatImageView arrowIcon,
      ConstraintLayout settingsContainer, Guideline edgeGuideline, LinearLayout switchList,
      MaterialSwitch firstSwitch, MaterialSwitch secondSwitch, MaterialSwitch thirdSwitch,
      MaterialSwitch fourthSwitch, MaterialSwitch fifthSwitch, MaterialSwitch sixthSwitch,
      TextView summaryText, TextView detailText, TextView hintText, TextView infoText,
      TextView footerText, HeaderBinding toolbarLayout, AppCompatTextView captionView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerSection = headerSection;
    this.headerRow = headerRow;
    this.headerDetailsRow = headerDetailsRow;
    this.headerLabel = headerLabel;
    this.infoRow = infoRow;
    this.infoSection = infoSection;
    this.contentSection = contentSection;
    this.contentLabel = contentLabel;
    this.contentPanel = contentPanel;
    this.startGuideline = startGuideline;
    this.linkList = linkList;
    this.topDivider = topDivider;
    this.optionalGroup = optionalGroup;
    this.optionalLabel = optionalLabel;
    this.preferencesSection = preferencesSection;
    this.middleDivider = middleDivider;
    this.preferencesLabel = preferencesLabel;
    this.preferencesDescription = preferencesDescription;
    this.extraSection = extraSection;
    this.extraRow = extraRow;
    this.extraDetailsRow = extraDetailsRow;
    this.extraLabel = extraLabel;
    this.scrollView = scrollView;
    this.sectionTitle = sectionTitle;
    this.sectionSubtitle = sectionSubtitle;
    this.bottomSpace = bottomSpace;
    this.leadingIcon = leadingIcon;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
    this.trailingIcon = trailingIcon;
    this.arrowIcon = arrowIcon;
    this.settingsContainer = settingsContainer;
    this.edgeGuideline = edgeGuideline;
    this.switchList = switchList;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.sixthSwitch = sixthSwitch;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.hintText = hintText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.toolbarLayout = toolbarLayout;
    this.captionView = captionView;
  }

  /**
   * The lookup sequence decides which ID the exception reports. If both titleText and captionView
   * are absent, the message names titleText, because the first failing check breaks out before the
   * later ones run.
   */
  public static SettingsScreenBinding bind(View rootView) {
    // Any missing view breaks out of this block so that its ID can be reported.
    int id;
    missingId: {
      // findChildViewById is generic, so each assignment casts the found view. A view of another
      // type under this ID throws ClassCastException instead of the missing-view exception.
      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.headerSection;
      ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = ViewIds.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = ViewIds.headerDetailsRow;
      LinearLayout headerDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (headerDetailsRow == null) {
        break missingId;
      }

      id = ViewIds.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = ViewIds.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = ViewIds.infoSection;
      ConstraintLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = ViewIds.contentSection;
      ConstraintLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = ViewIds.contentLabel;
      TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = ViewIds.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.linkList;
      LinearLayout linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      id = ViewIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This lookup succeeds only when the Group exists under the root. Hiding the Group's members
      // at runtime does not affect binding, because only presence is checked.
      id = ViewIds.optionalGroup;
      Group optionalGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionalGroup == null) {
        break missingId;
      }

      id = ViewIds.optionalLabel;
      TextView optionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionalLabel == null) {
        break missingId;
      }

      id = ViewIds.preferencesSection;
      ConstraintLayout preferencesSection = ViewBindings.findChildViewById(rootView, id);
      if (preferencesSection == null) {
        break missingId;
      }

      id = ViewIds.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = ViewIds.preferencesLabel;
      TextView preferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }

      id = ViewIds.preferencesDescription;
      TextView preferencesDescription = ViewBindings.findChildViewById(rootView, id);
      if (preferencesDescription == null) {
        break missingId;
      }

      id = ViewIds.extraSection;
      ConstraintLayout extraSection = ViewBindings.findChildViewById(rootView, id);
      if (extraSection == null) {
        break missingId;
      }

      id = ViewIds.extraRow;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = ViewIds.extraDetailsRow;
      LinearLayout extraDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (extraDetailsRow == null) {
        break missingId;
      }

      id = ViewIds.extraLabel;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      // Lookups search each direct child's whole subtree, so views nested inside this ScrollView
      // or any row resolve from the root. No container has to be found before its contents.
      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = ViewIds.sectionSubtitle;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = ViewIds.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = ViewIds.leadingIcon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.trailingIcon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ViewIds.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root cast sits among the lookups. A root of another type fails here with
      // ClassCastException, but only after every earlier lookup has succeeded; a missing earlier
      // ID is reported first instead.
      ConstraintLayout settingsContainer = (ConstraintLayout) rootView;

      id = ViewIds.edgeGuideline;
      Guideline edgeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (edgeGuideline == null) {
        break missingId;
      }

      id = ViewIds.switchList;
      LinearLayout switchList = ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      // Switch lookups run first to sixth. If the third and fifth are absent, the exception names
      // the third.
      id = ViewIds.firstSwitch;
      MaterialSwitch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ViewIds.secondSwitch;
      MaterialSwitch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ViewIds.thirdSwitch;
      MaterialSwitch thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = ViewIds.fourthSwitch;
      MaterialSwitch fourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      id = ViewIds.fifthSwitch;
      MaterialSwitch fifthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fifthSwitch == null) {
        break missingId;
      }

      id = ViewIds.sixthSwitch;
      MaterialSwitch sixthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sixthSwitch == null) {
        break missingId;
      }

      id = ViewIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The header is found as a plain View and bound right away. captionView is checked
      // afterwards, so a missing caption is reported only after HeaderBinding.bind has run.
      id = ViewIds.header;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      HeaderBinding toolbarLayout = HeaderBinding.bind(toolbarView);

      id = ViewIds.captionView;
      AppCompatTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // settingsContainer fills both the rootView and the settingsContainer parameters. Every
      // other argument must stay in the constructor's parameter order.
      return new SettingsScreenBinding(settingsContainer, titleText, headerSection, headerRow,
          headerDetailsRow, headerLabel, infoRow, infoSection, contentSection, contentLabel,
          contentPanel, startGuideline, linkList, topDivider, optionalGroup, optionalLabel,
          preferencesSection, middleDivider, preferencesLabel, preferencesDescription,
          extraSection, extraRow, extraDetailsRow, extraLabel, scrollView, sectionTitle,
          sectionSubtitle, bottomSpace, leadingIcon, itemTitle, itemSubtitle, trailingIcon,
          arrowIcon, settingsContainer, edgeGuideline, switchList, firstSwitch, secondSwitch,
          thirdSwitch, fourthSwitch, fifthSwitch, sixthSwitch, summaryText, detailText, hintText,
          infoText, footerText, toolbarLayout, captionView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The ConstraintLayout return type narrows the View declared by ViewBinding, so callers need no
   * cast to use layout methods on the root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

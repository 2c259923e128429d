/*
 * Holds typed references to a bottom sheet with a button bar panel, a loading bar, name, phone and
 * email inputs with their layouts, two switches, privacy texts and two buttons. inflate builds the
 * view tree from the layout and passes its root to bind. bind resolves 21 children by id in the
 * order the fields are declared, wrapping the infoPanel view in a ButtonBarBinding, and stops at
 * the first missing id with a NullPointerException that names it. Only bind calls the private
 * constructor, which copies each argument into the matching final field, so a returned instance
 * holds its 22 references and never changes them.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonBarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_messaging_profile layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetMessagingProfileBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ButtonBarBinding comes from another package; this field holds that binding, built by
   * ButtonBarBinding.bind from the raw infoPanel view.
   */
  @NonNull
  public final ButtonBarBinding infoPanel;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Each text input has a separate TextInputLayout field; both are looked up independently, so a
   * layout missing either one fails bind.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final SwitchCompat switchPrimary;

  @NonNull
  public final SwitchCompat switchSecondary;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView privacyStatement;

  @NonNull
  public final LinearLayout termsAndConditionsLayout;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton deleteMessageHistoryButton;

  /**
   * Parameter order must match the argument list at the end of bind, since many parameters share a
   * type and a swap would compile but put views into the wrong fields.
   */
  private BottomSheetMessagingProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBarBinding infoPanel, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull ConstraintLayout containerLayout, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText name, @NonNull LinearLayout rowFour, @NonNull ImageView iconImage,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phone,
      @NonNull LinearLayout rowTwo, @NonNull ImageView avatarImage,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText email,
      @NonNull SwitchCompat switchPrimary, @NonNull SwitchCompat switchSecondary,
      @NonNull TextView privacyTitle, @NonNull TextView privacyStatement,
      @NonNull LinearLayout termsAndConditionsLayout, @NonNull TextView labelThree,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton deleteMessageHistoryButton) {
    this.rootView = rootView;
    this.infoPanel = infoPanel;
    this.loadingBar = loadingBar;
    this.containerLayout = containerLayout;
    this.nameLayout = nameLayout;
    this.name = name;
    this.rowFour = rowFour;
    this.iconImage = iconImage;
    this.phoneLayout = phoneLayout;
    this.phone = phone;
    this.rowTwo = rowTwo;
    this.avatarImage = avatarImage;
    this.emailLayout = emailLayout;
    this.email = email;
    this.switchPrimary = switchPrimary;
    this.switchSecondary = switchSecondary;
    this.privacyTitle = privacyTitle;
    this.privacyStatement = privacyStatement;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.labelThree = labelThree;
    this.actionButton = actionButton;
    this.deleteMessageHistoryButton = deleteMessageHistoryButton;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessagingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessagingProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_messaging_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessagingProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each of the 21 lookups, so the
    // throw after the block names the one that came back null.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookups run in the same order as the fields; if several views are missing, only the first
      // in this order is reported.
      id = R.id.infoPanel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      // Runs only after the infoPanel view is found and before loadingBar is looked up, so
      // anything ButtonBarBinding.bind raises surfaces ahead of the later lookups.
      ButtonBarBinding binding_infoPanel = ButtonBarBinding.bind(infoPanel);

      id = R.id.loadingBar;
      // Typed as ContentLoadingProgressBar; a view with this id of another type throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.switchPrimary;
      SwitchCompat switchPrimary = ViewBindings.findChildViewById(rootView, id);
      if (switchPrimary == null) {
        break missingId;
      }

      id = R.id.switchSecondary;
      SwitchCompat switchSecondary = ViewBindings.findChildViewById(rootView, id);
      if (switchSecondary == null) {
        break missingId;
      }

      id = R.id.privacyTitle;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.privacyStatement;
      TextView privacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatement == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsLayout;
      LinearLayout termsAndConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLayout == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 21 ids were found under rootView.
      id = R.id.deleteMessageHistoryButton;
      MaterialButton deleteMessageHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageHistoryButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout has all ids checked first and then fails with ClassCastException here.
      return new BottomSheetMessagingProfileBinding((ConstraintLayout) rootView, binding_infoPanel,
      loadingBar, containerLayout, nameLayout, name, rowFour, iconImage, phoneLayout, phone, rowTwo,
      avatarImage, emailLayout, email, switchPrimary, switchSecondary, privacyTitle,
      privacyStatement, termsAndConditionsLayout, labelThree, actionButton,
      deleteMessageHistoryButton);
    }
    // Worked case: if email is missing, the twelve lookups before it succeed, id holds R.id.email,
    // the break skips the return, and getResourceName turns the id into its package:type/entry
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

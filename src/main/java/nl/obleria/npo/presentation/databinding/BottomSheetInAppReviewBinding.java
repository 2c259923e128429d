/*
 * Gives typed access to the views of the bottom_sheet_in_app_review layout, with the include at
 * R.id.toolbar wrapped in a SheetTitleBinding. inflate builds the view tree and calls bind. bind
 * looks up thirteen ids in a fixed order and constructs the instance only when all are present. It
 * holds the initial, positiveFlow and negativeFlow groups at the same time and does not set the
 * visibility of any view. The first missing id stops the search and is reported by its resource
 * name.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_in_app_review layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetInAppReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the view found under R.id.toolbar; the included views are reached
   * through it.
   */
  @NonNull
  public final SheetTitleBinding toolbar;

  @NonNull
  public final TextView subtitleText;

  /**
   * This group, positiveFlow and negativeFlow are all required, so bind fails if any one of them
   * is absent from the layout.
   */
  @NonNull
  public final LinearLayout initial;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout positiveFlow;

  @NonNull
  public final MaterialButton actionButton2;

  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final MaterialButton actionButton3;

  @NonNull
  public final LinearLayout negativeFlow;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final MaterialButton middleButton;

  /**
   * Private, so bind is the only way to create an instance; it stores the checked references and
   * nothing else.
   */
  private BottomSheetInAppReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetTitleBinding toolbar, @NonNull TextView subtitleText,
      @NonNull LinearLayout initial, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton primaryButton, @NonNull LinearLayout positiveFlow,
      @NonNull MaterialButton actionButton2, @NonNull MaterialButton actionButton1,
      @NonNull MaterialButton actionButton3, @NonNull LinearLayout negativeFlow,
      @NonNull TextView bottomText, @NonNull MaterialButton bottomButton,
      @NonNull MaterialButton middleButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.initial = initial;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.positiveFlow = positiveFlow;
    this.actionButton2 = actionButton2;
    this.actionButton1 = actionButton1;
    this.actionButton3 = actionButton3;
    this.negativeFlow = negativeFlow;
    this.bottomText = bottomText;
    this.bottomButton = bottomButton;
    this.middleButton = middleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from its layout attributes; a caller that adds
    // it to a container later gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInAppReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_in_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInAppReviewBinding bind(@NonNull View rootView) {
    // Names the current lookup, so after a break it is the first id not found; for example, with
    // toolbar found and subtitleText missing, it holds R.id.subtitleText.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is bound as soon as its view is found, before the remaining lookups.
      SheetTitleBinding binding_toolbar = SheetTitleBinding.bind(toolbar);

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.initial;
      LinearLayout initial = ViewBindings.findChildViewById(rootView, id);
      if (initial == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.positiveFlow;
      LinearLayout positiveFlow = ViewBindings.findChildViewById(rootView, id);
      if (positiveFlow == null) {
        break missingId;
      }

      // The action buttons are looked up in the order 2, 1, 3, and a missing one is reported in
      // that sequence.
      id = R.id.actionButton2;
      MaterialButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.actionButton1;
      MaterialButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.actionButton3;
      MaterialButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = R.id.negativeFlow;
      LinearLayout negativeFlow = ViewBindings.findChildViewById(rootView, id);
      if (negativeFlow == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      MaterialButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.middleButton;
      MaterialButton middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point; the cast still requires the root view
      // itself to be a ConstraintLayout, or ClassCastException is thrown.
      return new BottomSheetInAppReviewBinding((ConstraintLayout) rootView, binding_toolbar,
      subtitleText, initial, secondaryButton, primaryButton, positiveFlow, actionButton2,
      actionButton1, actionButton3, negativeFlow, bottomText, bottomButton, middleButton);
    }
    // Only a break reaches this line, and the message carries the full resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

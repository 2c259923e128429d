/*
 * Holds typed references to the views of the camera screen: a FrameLayout root with a CameraView,
 * a ConstraintLayout of controls, image controls, an input field, a progress bar and text views.
 * inflate builds the layout from LayoutIds.cameraScreen and hands the root to bind. bind looks up
 * seventeen children by ID, stops at the first one absent, and only then wraps the root. Several
 * public field names differ from the IDs they are filled from, so the constructor is where each ID
 * is matched to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fotoapparat.view.CameraView;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blurredBg;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton take;

  @NonNull
  public final ImageView imageDestroy;

  @NonNull
  public final EditText subtitleInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView toggleFlash;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final ImageView selectFile;

  @NonNull
  public final ImageView photoTaken;

  @NonNull
  public final TextView flashNotification;

  /**
   * titleText is filled from ViewIds.cameraTitle, not from an ID named titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView switchCamera;

  /**
   * Parameters carry the lookup names from bind and are stored under the public field names:
   * backgroundImage goes to blurredBg, captureButton to take, closeIcon to imageDestroy,
   * inputField to subtitleInput, flashIcon to toggleFlash, iconStart to imageRotate, iconEnd to
   * send, progressBar to loading, galleryIcon to selectFile, previewImage to photoTaken,
   * statusText to flashNotification and switchIcon to switchCamera. The rest keep their names.
   */
  private CameraScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull CameraView cameraView, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageButton captureButton, @NonNull ImageView closeIcon, @NonNull EditText inputField,
      @NonNull Guideline guideline, @NonNull ImageView flashIcon, @NonNull ImageView iconStart,
      @NonNull ImageView iconEnd, @NonNull ImageView overlayImage,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageView galleryIcon,
      @NonNull ImageView previewImage, @NonNull TextView statusText, @NonNull TextView titleText,
      @NonNull ImageView switchIcon) {
    this.rootView = rootView;
    this.blurredBg = backgroundImage;
    this.cameraView = cameraView;
    this.controlsLayout = controlsLayout;
    this.take = captureButton;
    this.imageDestroy = closeIcon;
    this.subtitleInput = inputField;
    this.guideline = guideline;
    this.toggleFlash = flashIcon;
    this.imageRotate = iconStart;
    this.send = iconEnd;
    this.overlayImage = overlayImage;
    this.loading = progressBar;
    this.selectFile = galleryIcon;
    this.photoTaken = previewImage;
    this.flashNotification = statusText;
    this.titleText = titleText;
    this.switchCamera = switchIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root. Attaching is left to the explicit addView below, so the returned view is always
    // the layout's own root rather than parent.
    View root = inflater.inflate(LayoutIds.cameraScreen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, not constructor order, and the first absent ID is the one named.
    // For example, if both statusText and closeIcon are missing, statusText is reported because it
    // is looked up first.
    missingId: {
      id = ViewIds.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = ViewIds.cameraTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ViewIds.iconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The progress bar is found like any other child; it ends up in the field named loading.
      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.flashIcon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = ViewIds.captureButton;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ViewIds.switchIcon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = ViewIds.galleryIcon;
      ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      // controlsLayout is looked up last. It is a ConstraintLayout child separate from the root,
      // which is a FrameLayout.
      id = ViewIds.controlsLayout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seventeen lookups pass, so a root of another
      // type throws ClassCastException instead of the missing-view message.
      return new CameraScreenBinding((FrameLayout) rootView, backgroundImage, cameraView,
          controlsLayout, captureButton, closeIcon, inputField, guideline, flashIcon, iconStart,
          iconEnd, overlayImage, progressBar, galleryIcon, previewImage, statusText, titleText,
          switchIcon);
    }
    // The local string shares its name with the block label. Java keeps labels and variables in
    // separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

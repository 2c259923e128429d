/*
 * Binds a message input layout with recording controls. These include a text field and its group,
 * a record button paired with a RecordView, an audio preview area with a slider and delete button,
 * and several action buttons. inflate creates the views and calls bind. bind resolves eleven
 * children by id in a fixed order, takes the root itself as view, and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.devlomi.record_view.RecordView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import nl.obleria.npo.presentation.util.NonClippingRecordButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set from the view with id record_action_button, which bind passes to the constructor as
   * actionButton.
   */
  public final MaterialButton send;

  public final MaterialButton secondaryButton;

  /**
   * Holds the ConstraintLayout found under record_container; the constraint Group is held in
   * inputGroup.
   */
  public final ConstraintLayout audioPreviewGroup;

  public final TextView label;

  public final TextInputEditText inputField;

  public final Group inputGroup;

  public final NonClippingRecordButton recordButton;

  public final RecordView recordView;

  public final Slider slider;

  /**
   * Set from record_icon_button, which bind passes to the constructor as icon.
   */
  public final MaterialButton deleteAudioPreviewButton;

  /**
   * Same object as the root view, filled by a cast in bind.
   */
  public final ConstraintLayout view;

  public final MaterialButton addButton;

  /**
   * Parameter names differ from the field names they feed, and the assignments below are the only
   * mapping between them.
   */
  private RecordInputBinding(ConstraintLayout rootView,
      MaterialButton actionButton, MaterialButton button,
      ConstraintLayout container, TextView textView,
      TextInputEditText inputField, Group group,
      NonClippingRecordButton recordButton, RecordView recordView,
      Slider slider, MaterialButton icon, ConstraintLayout view,
      MaterialButton extraButton) {
    this.rootView = rootView;
    this.send = actionButton;
    this.secondaryButton = button;
    this.audioPreviewGroup = container;
    this.label = textView;
    this.inputField = inputField;
    this.inputGroup = group;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.slider = slider;
    this.deleteAudioPreviewButton = icon;
    this.view = view;
    this.addButton = extraButton;
  }

  public static RecordInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still supplies layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.record_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordInputBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so when a view is absent the break carries that id to
    // the message. If record_slider and record_view are both missing, record_slider is reported.
    missingId: {
      id = ViewIds.record_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.record_second_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.record_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.record_slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = ViewIds.record_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.record_icon_button;
      MaterialButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.record_input;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.record_input_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.record_button;
      NonClippingRecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ViewIds.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      // This cast comes before record_extra_button is checked. A root of the wrong type therefore
      // throws ClassCastException even when that button is also missing.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = ViewIds.record_extra_button;
      MaterialButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      return new RecordInputBinding((ConstraintLayout) rootView, actionButton, button, container, textView, inputField, group, recordButton, recordView, slider, icon, view, extraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the return type of the interface method to ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

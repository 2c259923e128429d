/*
 * Holds the submit_row layout's feed name text and submit button as typed fields. Both inflate
 * overloads pass the inflated root to bind, which looks up feedNameText and then submitButton and
 * builds the holder only when both are found; getRoot returns that root as a LinearLayout.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the submit_row layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class SubmitRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedNameText;

  @NonNull
  public final MaterialButton submitButton;

  private SubmitRowBinding(@NonNull LinearLayout rootView, @NonNull TextView feedNameText,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.feedNameText = feedNameText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.submit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps out of this block to the throw below; id is assigned before each lookup,
    // so it names the first view that was not found.
    missingId: {
      id = R.id.feedNameText;
      TextView feedNameText = ViewBindings.findChildViewById(rootView, id);
      if (feedNameText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Unlike the sheet bindings, the root here must be a LinearLayout; any other root throws
      // ClassCastException on this cast.
      return new SubmitRowBinding((LinearLayout) rootView, feedNameText, submitButton);
    }
    // Example: with feedNameText found and submitButton missing, id still holds R.id.submitButton
    // and the message carries its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

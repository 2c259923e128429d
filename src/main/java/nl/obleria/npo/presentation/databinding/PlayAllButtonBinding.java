/*
 * Gives typed access to the title and duration text views of play_all_button. inflate builds the
 * tree and passes the root to bind, which finds each text view by ID. If either is missing, bind
 * throws a NullPointerException naming it. Otherwise it wraps the root and both views in an
 * immutable instance.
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
import nl.obleria.npo.R;

/**
 * Views of the play_all_button layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class PlayAllButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first by bind; if absent, the message names R.id.title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView duration;

  /**
   * Private, so instances exist only after both lookups succeed.
   */
  private PlayAllButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView duration) {
    this.rootView = rootView;
    this.title = title;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout so callers can use layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static PlayAllButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.play_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAllButtonBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the thrown message names the first view missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Searched only after title was found; a missing title stops the block earlier.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The cast to LinearLayout follows the lookups; any other root type throws
      // ClassCastException here.
      return new PlayAllButtonBinding((LinearLayout) rootView, title, duration);
    }
    // Example: title found, duration missing, so the resource name of R.id.duration is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

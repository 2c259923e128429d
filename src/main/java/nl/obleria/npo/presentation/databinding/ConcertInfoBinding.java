/*
 * Holds typed references to a block of concert details: a LinearLayout root, an info layout and
 * several LinearLayout group fields, each declared next to one or two TextView fields. inflate
 * builds the views from the layout and passes the root to bind, which resolves 17 children by id
 * in declaration order and calls the private constructor. Unlike the other bindings here, the root
 * is a LinearLayout, and getRoot and the final cast use that type. The first missing id ends bind
 * with a NullPointerException that names it.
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
 * Views of the concert_info layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class ConcertInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id like every other child; it is a separate field from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout recordingDateGroup;

  @NonNull
  public final TextView recordingDateValue;

  @NonNull
  public final LinearLayout broadcastersGroup;

  @NonNull
  public final TextView broadcastersLabel;

  @NonNull
  public final TextView broadcastersValue;

  @NonNull
  public final LinearLayout composersGroup;

  @NonNull
  public final TextView composersLabel;

  @NonNull
  public final TextView composersValue;

  @NonNull
  public final LinearLayout performersGroup;

  @NonNull
  public final TextView performersLabel;

  @NonNull
  public final TextView performersValue;

  @NonNull
  public final LinearLayout erasGroup;

  @NonNull
  public final TextView erasLabel;

  @NonNull
  public final TextView erasValue;

  @NonNull
  public final LinearLayout venueGroup;

  @NonNull
  public final TextView venueValue;

  /**
   * Seven LinearLayout and ten TextView child parameters follow rootView; the argument list in
   * bind must keep this order, since swapping two of the same type compiles and binds the wrong
   * view.
   */
  private ConcertInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout info,
      @NonNull LinearLayout recordingDateGroup, @NonNull TextView recordingDateValue,
      @NonNull LinearLayout broadcastersGroup, @NonNull TextView broadcastersLabel,
      @NonNull TextView broadcastersValue, @NonNull LinearLayout composersGroup,
      @NonNull TextView composersLabel, @NonNull TextView composersValue,
      @NonNull LinearLayout performersGroup, @NonNull TextView performersLabel,
      @NonNull TextView performersValue, @NonNull LinearLayout erasGroup,
      @NonNull TextView erasLabel, @NonNull TextView erasValue, @NonNull LinearLayout venueGroup,
      @NonNull TextView venueValue) {
    this.rootView = rootView;
    this.info = info;
    this.recordingDateGroup = recordingDateGroup;
    this.recordingDateValue = recordingDateValue;
    this.broadcastersGroup = broadcastersGroup;
    this.broadcastersLabel = broadcastersLabel;
    this.broadcastersValue = broadcastersValue;
    this.composersGroup = composersGroup;
    this.composersLabel = composersLabel;
    this.composersValue = composersValue;
    this.performersGroup = performersGroup;
    this.performersLabel = performersLabel;
    this.performersValue = performersValue;
    this.erasGroup = erasGroup;
    this.erasLabel = erasLabel;
    this.erasValue = erasValue;
    this.venueGroup = venueGroup;
    this.venueValue = venueValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcertInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.concert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcertInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each of the 17 lookups; on the success path it ends as R.id.venueValue and
    // is not read.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Group, label and value views are checked one by one, so a layout that has a group but
      // lacks its value still fails.
      id = R.id.recordingDateGroup;
      LinearLayout recordingDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordingDateGroup == null) {
        break missingId;
      }

      id = R.id.recordingDateValue;
      // The target type comes from the variable; a view with this id that is not a TextView throws
      // ClassCastException instead of reaching the throw below.
      TextView recordingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (recordingDateValue == null) {
        break missingId;
      }

      id = R.id.broadcastersGroup;
      LinearLayout broadcastersGroup = ViewBindings.findChildViewById(rootView, id);
      if (broadcastersGroup == null) {
        break missingId;
      }

      id = R.id.broadcastersLabel;
      TextView broadcastersLabel = ViewBindings.findChildViewById(rootView, id);
      if (broadcastersLabel == null) {
        break missingId;
      }

      id = R.id.broadcastersValue;
      TextView broadcastersValue = ViewBindings.findChildViewById(rootView, id);
      if (broadcastersValue == null) {
        break missingId;
      }

      id = R.id.composersGroup;
      LinearLayout composersGroup = ViewBindings.findChildViewById(rootView, id);
      if (composersGroup == null) {
        break missingId;
      }

      id = R.id.composersLabel;
      TextView composersLabel = ViewBindings.findChildViewById(rootView, id);
      if (composersLabel == null) {
        break missingId;
      }

      id = R.id.composersValue;
      TextView composersValue = ViewBindings.findChildViewById(rootView, id);
      if (composersValue == null) {
        break missingId;
      }

      id = R.id.performersGroup;
      LinearLayout performersGroup = ViewBindings.findChildViewById(rootView, id);
      if (performersGroup == null) {
        break missingId;
      }

      id = R.id.performersLabel;
      TextView performersLabel = ViewBindings.findChildViewById(rootView, id);
      if (performersLabel == null) {
        break missingId;
      }

      id = R.id.performersValue;
      TextView performersValue = ViewBindings.findChildViewById(rootView, id);
      if (performersValue == null) {
        break missingId;
      }

      // Worked case: with erasGroup missing, 12 lookups succeed first, id becomes R.id.erasGroup,
      // the break skips erasLabel, erasValue, venueGroup and venueValue, and the message names
      // erasGroup.
      id = R.id.erasGroup;
      LinearLayout erasGroup = ViewBindings.findChildViewById(rootView, id);
      if (erasGroup == null) {
        break missingId;
      }

      id = R.id.erasLabel;
      TextView erasLabel = ViewBindings.findChildViewById(rootView, id);
      if (erasLabel == null) {
        break missingId;
      }

      id = R.id.erasValue;
      TextView erasValue = ViewBindings.findChildViewById(rootView, id);
      if (erasValue == null) {
        break missingId;
      }

      id = R.id.venueGroup;
      LinearLayout venueGroup = ViewBindings.findChildViewById(rootView, id);
      if (venueGroup == null) {
        break missingId;
      }

      id = R.id.venueValue;
      TextView venueValue = ViewBindings.findChildViewById(rootView, id);
      if (venueValue == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all 17 lookups, so a root of another type fails here
      // with ClassCastException.
      return new ConcertInfoBinding((LinearLayout) rootView, info, recordingDateGroup,
      recordingDateValue, broadcastersGroup, broadcastersLabel, broadcastersValue, composersGroup,
      composersLabel, composersValue, performersGroup, performersLabel, performersValue, erasGroup,
      erasLabel, erasValue, venueGroup, venueValue);
    }
    // getResourceName expands the int id to its package:type/entry name before it is appended to
    // the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

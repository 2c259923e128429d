/*
 * Holds typed references to a bottom sheet with an info header, an image and a series of
 * LinearLayout groups, each declared next to a TextView. inflate builds the view tree from the
 * bottom_sheet_radio_track layout, whose name differs from the class name, and passes the root to
 * bind. bind resolves 18 children by id in declaration order, wrapping headerInfo in a
 * SheetInfoHeaderBinding, and stops at the first missing id with a NullPointerException that names
 * it. The private constructor copies each argument into a final field, so a returned instance
 * keeps all 19 references for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_radio_track layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetTelroRoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SheetInfoHeaderBinding, not the SheetHeaderBinding used by other sheets; bind hands the raw
   * headerInfo view to SheetInfoHeaderBinding.bind.
   */
  @NonNull
  public final SheetInfoHeaderBinding headerInfo;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView summary;

  /**
   * Each group field is a LinearLayout looked up separately from the TextView declared after it,
   * so both ids must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout composersGroup;

  @NonNull
  public final TextView dataText1;

  @NonNull
  public final LinearLayout conductorsGroup;

  @NonNull
  public final TextView value1;

  @NonNull
  public final LinearLayout orchestrasGroup;

  @NonNull
  public final TextView value4;

  @NonNull
  public final LinearLayout performersGroup;

  @NonNull
  public final TextView value5;

  @NonNull
  public final LinearLayout labelGroup;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout labelNumberGroup;

  @NonNull
  public final TextView value3;

  /**
   * Eighteen child parameters, many of type TextView or LinearLayout; the argument list at the end
   * of bind must keep this order, since a swap of same-typed views would still compile.
   */
  private BottomSheetTelroRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetInfoHeaderBinding headerInfo, @NonNull ImageView songImage,
      @NonNull LinearLayout row7, @NonNull TextView textC, @NonNull TextView subtitle,
      @NonNull TextView summary, @NonNull LinearLayout composersGroup, @NonNull TextView dataText1,
      @NonNull LinearLayout conductorsGroup, @NonNull TextView value1,
      @NonNull LinearLayout orchestrasGroup, @NonNull TextView value4,
      @NonNull LinearLayout performersGroup, @NonNull TextView value5,
      @NonNull LinearLayout labelGroup, @NonNull TextView label2,
      @NonNull LinearLayout labelNumberGroup, @NonNull TextView value3) {
    this.rootView = rootView;
    this.headerInfo = headerInfo;
    this.songImage = songImage;
    this.row7 = row7;
    this.textC = textC;
    this.subtitle = subtitle;
    this.summary = summary;
    this.composersGroup = composersGroup;
    this.dataText1 = dataText1;
    this.conductorsGroup = conductorsGroup;
    this.value1 = value1;
    this.orchestrasGroup = orchestrasGroup;
    this.value4 = value4;
    this.performersGroup = performersGroup;
    this.value5 = value5;
    this.labelGroup = labelGroup;
    this.label2 = label2;
    this.labelNumberGroup = labelNumberGroup;
    this.value3 = value3;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout by a covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTelroRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTelroRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_radio_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTelroRoBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw can report it; on the success path it is reassigned
    // 18 times, ending at R.id.value3.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.headerInfo;
      View headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }
      // Runs only once headerInfo has been found, and before songImage is looked up.
      SheetInfoHeaderBinding binding_headerInfo = SheetInfoHeaderBinding.bind(headerInfo);

      id = R.id.songImage;
      // The type comes from the variable through the generic return of findChildViewById; a view
      // with this id that is not an ImageView throws ClassCastException here.
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.row7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.textC;
      TextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.composersGroup;
      LinearLayout composersGroup = ViewBindings.findChildViewById(rootView, id);
      if (composersGroup == null) {
        break missingId;
      }

      id = R.id.dataText1;
      TextView dataText1 = ViewBindings.findChildViewById(rootView, id);
      if (dataText1 == null) {
        break missingId;
      }

      id = R.id.conductorsGroup;
      LinearLayout conductorsGroup = ViewBindings.findChildViewById(rootView, id);
      if (conductorsGroup == null) {
        break missingId;
      }

      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.orchestrasGroup;
      LinearLayout orchestrasGroup = ViewBindings.findChildViewById(rootView, id);
      if (orchestrasGroup == null) {
        break missingId;
      }

      id = R.id.value4;
      TextView value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.performersGroup;
      LinearLayout performersGroup = ViewBindings.findChildViewById(rootView, id);
      if (performersGroup == null) {
        break missingId;
      }

      id = R.id.value5;
      TextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      // Worked case: with labelGroup missing, the 14 lookups before it succeed, id becomes
      // R.id.labelGroup and the message names that id; label2, labelNumberGroup and value3 are
      // never checked.
      id = R.id.labelGroup;
      LinearLayout labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.labelNumberGroup;
      LinearLayout labelNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelNumberGroup == null) {
        break missingId;
      }

      id = R.id.value3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      // The cast of rootView happens only after all 18 lookups succeed; a root of another type
      // then throws ClassCastException rather than the missing-view error.
      return new BottomSheetTelroRoBinding((ConstraintLayout) rootView, binding_headerInfo,
      songImage, row7, textC, subtitle, summary, composersGroup, dataText1, conductorsGroup, value1,
      orchestrasGroup, value4, performersGroup, value5, labelGroup, label2, labelNumberGroup, value3);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view readably.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

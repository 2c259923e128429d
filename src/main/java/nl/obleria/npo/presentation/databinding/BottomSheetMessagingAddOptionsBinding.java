/*
 * Holds typed references to a bottom sheet with a header and two buttons. inflate turns the layout
 * into views and hands the root to bind, which looks up three children by id in a fixed order,
 * wraps the header view in a SheetHeaderBinding and passes everything to the private constructor.
 * The first id not found stops the lookups and ends in a NullPointerException naming that id, so a
 * returned binding holds every view it looked up.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_messaging_add_options layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetMessagingAddOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the header view, not the raw view, so the header's own
   * children are reached through this object.
   */
  @NonNull
  public final SheetHeaderBinding header;

  @NonNull
  public final MaterialButton cameraButton;

  @NonNull
  public final MaterialButton galleryButton;

  private BottomSheetMessagingAddOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding header, @NonNull MaterialButton cameraButton,
      @NonNull MaterialButton galleryButton) {
    this.rootView = rootView;
    this.header = header;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessagingAddOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessagingAddOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_messaging_add_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessagingAddOptionsBinding bind(@NonNull View rootView) {
    // Assigned before every lookup and every break, so at the throw it holds the id whose lookup
    // came back null; a bind that finds all views never reaches the throw.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SheetHeaderBinding binding_header = SheetHeaderBinding.bind(header);

      id = R.id.cameraButton;
      // findChildViewById is generic in its return type, so a view with this id that is not a
      // MaterialButton fails here with ClassCastException rather than with the missing-view error.
      MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new BottomSheetMessagingAddOptionsBinding((ConstraintLayout) rootView, binding_header,
      cameraButton, galleryButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

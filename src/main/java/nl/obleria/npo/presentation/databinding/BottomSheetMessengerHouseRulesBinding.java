/*
 * Holds typed references to a bottom sheet made of a header, a text view and one button. inflate
 * builds the views from the layout and hands the root to bind, which finds the three children by
 * id, wraps the header view in a SheetHeaderBinding and calls the private constructor. The first
 * child not found ends the lookups with a NullPointerException naming its id, so a returned
 * instance has all four fields set.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the bottom_sheet_messenger_house_rules layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetMessengerHouseRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetHeaderBinding header;

  @NonNull
  public final TextView houseRulesText;

  @NonNull
  public final MaterialButton okButton;

  /**
   * Private, so bind is the only way to get an instance and none of the non-null fields can be
   * skipped.
   */
  private BottomSheetMessengerHouseRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding header, @NonNull TextView houseRulesText,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.header = header;
    this.houseRulesText = houseRulesText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessengerHouseRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessengerHouseRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_messenger_house_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessengerHouseRulesBinding bind(@NonNull View rootView) {
    // Set before each lookup; with okButton missing, the header and houseRulesText lookups succeed
    // and id still holds R.id.okButton when the break reaches the throw.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SheetHeaderBinding binding_header = SheetHeaderBinding.bind(header);

      id = R.id.houseRulesText;
      TextView houseRulesText = ViewBindings.findChildViewById(rootView, id);
      if (houseRulesText == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a ConstraintLayout passes all three
      // lookups before failing with ClassCastException.
      return new BottomSheetMessengerHouseRulesBinding((ConstraintLayout) rootView, binding_header,
      houseRulesText, okButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

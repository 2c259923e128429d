/*
 * Gives typed access to the views of the bottom_sheet_download_info layout, with the header
 * include wrapped in its own SheetHeaderBinding. inflate creates the tree and passes its root to
 * bind. bind looks up each id in a fixed sequence, builds the nested header binding as soon as the
 * header view is found, and constructs the instance only when nothing is missing. A missing id
 * ends the search and is reported by its resource name.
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
 * Views of the bottom_sheet_download_info layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetDownloadInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under R.id.header, wrapped by SheetHeaderBinding.bind, so its inner views are
   * reached through this nested object.
   */
  @NonNull
  public final SheetHeaderBinding header;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Private, so bind is the only way to create an instance; it stores the checked references
   * unchanged.
   */
  private BottomSheetDownloadInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding header, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull ImageView secondIcon, @NonNull TextView secondLabel,
      @NonNull LinearLayout thirdRow, @NonNull ImageView thirdIcon, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.header = header;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_download_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadInfoBinding bind(@NonNull View rootView) {
    // After a break this holds the first id not found; for example, with header, firstRow and
    // secondRow present but secondIcon absent, it holds R.id.secondIcon.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Turns the found header view into its own binding before the remaining lookups run.
      SheetHeaderBinding binding_header = SheetHeaderBinding.bind(header);

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // The icons and labels are searched from rootView, not from within their rows, so if the
      // same id appeared more than once, the first match in the search would be returned
      // regardless of which row it sits in.
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; the other eight
      // references have already been checked non-null.
      return new BottomSheetDownloadInfoBinding((ConstraintLayout) rootView, binding_header,
      firstRow, secondRow, secondIcon, secondLabel, thirdRow, thirdIcon, thirdLabel);
    }
    // Only a break reaches this line; the message carries the full resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds a home section layout with a title text view and one list. Both inflate overloads always
 * inflate home_section_headlines, while bind accepts any tree that has views with IDs titlePrefix
 * and sectionList. The single RecyclerView found under R.id.sectionList fills all five list
 * fields. Example: binding.rcvTc == binding.rcvNe is true, so an adapter set through one field is
 * seen through every other.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * One home section (home_section_* layouts): its list is the one RecyclerView, read under
 * the name of each section that uses this shape.
 */
public final class HomeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titlePrefix;

  /**
   * Same instance as rcvTc, rcvCl, rcvSe and rcvNe; see the constructor call in bind.
   */
  @NonNull
  public final RecyclerView rcvHl;

  @NonNull
  public final RecyclerView rcvTc;

  @NonNull
  public final RecyclerView rcvCl;

  @NonNull
  public final RecyclerView rcvSe;

  @NonNull
  public final RecyclerView rcvNe;

  /**
   * Private: bind decides which views fill each field.
   */
  private HomeSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titlePrefix,
      @NonNull RecyclerView rcvHl, @NonNull RecyclerView rcvTc, @NonNull RecyclerView rcvCl,
      @NonNull RecyclerView rcvSe, @NonNull RecyclerView rcvNe) {
    this.rootView = rootView;
    this.titlePrefix = titlePrefix;
    this.rcvHl = rcvHl;
    this.rcvTc = rcvTc;
    this.rcvCl = rcvCl;
    this.rcvSe = rcvSe;
    this.rcvNe = rcvNe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Root typed as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static HomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.home_section_headlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, for the message if it is missing.
    int id;
    missingId: {
      id = R.id.titlePrefix;
      TextView titlePrefix = ViewBindings.findChildViewById(rootView, id);
      if (titlePrefix == null) {
        break missingId;
      }

      // The list is found under sectionList; there is no separate lookup per field name.
      id = R.id.sectionList;
      RecyclerView rcvHl = ViewBindings.findChildViewById(rootView, id);
      if (rcvHl == null) {
        break missingId;
      }

      // The one list fills all five RecyclerView parameters. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new HomeSectionBinding((LinearLayout) rootView, titlePrefix, rcvHl, rcvHl, rcvHl,
      rcvHl, rcvHl);
    }
    // Example: titlePrefix found, sectionList missing, so id is R.id.sectionList here.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

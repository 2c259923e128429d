/*
 * Wraps a home section layout that has a title, a see-all button and one list, and gives typed
 * access to its views. inflate builds the view tree from home_section_latest_broadcasts and hands
 * its root to bind. bind finds each required child by id and throws as soon as one is missing. All
 * seven list fields are filled from the single view found under sectionList, so code written
 * against any of those names reaches the same RecyclerView.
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
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * One home section (home_section_* layouts): its list is the one RecyclerView, read under
 * the name of each section that uses this shape.
 */
public final class HomeSeeAllSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titlePrefix;

  /**
   * bind looks this up before the list, so a layout lacking both the button and the list reports
   * seeAllButton as missing.
   */
  @NonNull
  public final MaterialButton seeAllButton;

  @NonNull
  public final RecyclerView rcvLbi;

  @NonNull
  public final RecyclerView rcvNa;

  @NonNull
  public final RecyclerView rcvSp;

  @NonNull
  public final RecyclerView rcvPr;

  @NonNull
  public final RecyclerView rcvPo;

  @NonNull
  public final RecyclerView rcvCp;

  @NonNull
  public final RecyclerView rcvCc;

  private HomeSeeAllSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titlePrefix,
      @NonNull MaterialButton seeAllButton, @NonNull RecyclerView rcvLbi,
      @NonNull RecyclerView rcvNa, @NonNull RecyclerView rcvSp, @NonNull RecyclerView rcvPr,
      @NonNull RecyclerView rcvPo, @NonNull RecyclerView rcvCp, @NonNull RecyclerView rcvCc) {
    this.rootView = rootView;
    this.titlePrefix = titlePrefix;
    this.seeAllButton = seeAllButton;
    this.rcvLbi = rcvLbi;
    this.rcvNa = rcvNa;
    this.rcvSp = rcvSp;
    this.rcvPr = rcvPr;
    this.rcvPo = rcvPo;
    this.rcvCp = rcvCp;
    this.rcvCc = rcvCc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is never attached.
   */
  @NonNull
  public static HomeSeeAllSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSeeAllSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.home_section_latest_broadcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, root is already inside parent by this point, even if bind then
    // throws.
    return bind(root);
  }

  @NonNull
  public static HomeSeeAllSectionBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the throw at the end names the view that was not
    // found.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.titlePrefix;
      TextView titlePrefix = ViewBindings.findChildViewById(rootView, id);
      if (titlePrefix == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      MaterialButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // The id is sectionList, not a per-section name; the one view found here feeds every list
      // field in the constructor call below.
      id = R.id.sectionList;
      RecyclerView rcvLbi = ViewBindings.findChildViewById(rootView, id);
      if (rcvLbi == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the NullPointerException below.
      return new HomeSeeAllSectionBinding((LinearLayout) rootView, titlePrefix, seeAllButton,
      rcvLbi, rcvLbi, rcvLbi, rcvLbi, rcvLbi, rcvLbi, rcvLbi);
    }
    // getResourceName returns the package:type/entry form, so a missing button gives a message
    // ending in ':id/seeAllButton'.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

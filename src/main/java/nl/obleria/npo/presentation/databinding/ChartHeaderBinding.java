/*
 * Holds typed references to a header with a tab layout, a position button and text, a search field
 * with a clear icon, and a second button. inflate builds the views from the layout and passes the
 * root to bind, which looks up eight children by id in declaration order and hands them to the
 * private constructor. Unlike the sheet bindings, none of the children is a nested binding; every
 * field is a plain view. The first missing id ends the lookups with a NullPointerException naming
 * it.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import nl.obleria.npo.R;

/**
 * Views of the chart_header layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class ChartHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout positionsContainer;

  @NonNull
  public final MaterialButton positionButton;

  @NonNull
  public final TextView selectedPositionText;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Declared as AppCompatEditText; a view with this id of another type fails the lookup with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final AppCompatEditText chartItemSearchText;

  @NonNull
  public final ImageView clearSearchQueryIcon;

  @NonNull
  public final MaterialButton nowLiveButton;

  /**
   * With two LinearLayouts and two MaterialButtons among the parameters, a swapped argument in
   * bind would still compile, so keep this order aligned with the return statement there.
   */
  private ChartHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout positionsContainer, @NonNull MaterialButton positionButton,
      @NonNull TextView selectedPositionText, @NonNull LinearLayout searchContainer,
      @NonNull AppCompatEditText chartItemSearchText, @NonNull ImageView clearSearchQueryIcon,
      @NonNull MaterialButton nowLiveButton) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.positionsContainer = positionsContainer;
    this.positionButton = positionButton;
    this.selectedPositionText = selectedPositionText;
    this.searchContainer = searchContainer;
    this.chartItemSearchText = chartItemSearchText;
    this.clearSearchQueryIcon = clearSearchQueryIcon;
    this.nowLiveButton = nowLiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.chart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way; every break comes right after the assignment of its
    // id, so the thrown message always matches the view that was null.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.positionsContainer;
      LinearLayout positionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionsContainer == null) {
        break missingId;
      }

      id = R.id.positionButton;
      MaterialButton positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }

      id = R.id.selectedPositionText;
      TextView selectedPositionText = ViewBindings.findChildViewById(rootView, id);
      if (selectedPositionText == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Worked case: with chartItemSearchText missing, the first five lookups succeed, the break
      // skips nowLiveButton and the return, and the message ends in the id/chartItemSearchText
      // resource name.
      id = R.id.chartItemSearchText;
      AppCompatEditText chartItemSearchText = ViewBindings.findChildViewById(rootView, id);
      if (chartItemSearchText == null) {
        break missingId;
      }

      id = R.id.clearSearchQueryIcon;
      ImageView clearSearchQueryIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchQueryIcon == null) {
        break missingId;
      }

      id = R.id.nowLiveButton;
      MaterialButton nowLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (nowLiveButton == null) {
        break missingId;
      }

      // rootView is cast last, after all eight lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child has been found.
      return new ChartHeaderBinding((ConstraintLayout) rootView, tabLayout, positionsContainer,
      positionButton, selectedPositionText, searchContainer, chartItemSearchText,
      clearSearchQueryIcon, nowLiveButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

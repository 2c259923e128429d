/*
 * Binds the chart screen layout: an included toolbar and header, a filter container with a chip
 * group and two chips, and a divider. It also binds two progress bars, the searching, no-results
 * and error views, and the list. Construction runs inflate, then bind, then the private
 * constructor. bind resolves fifteen ids in a fixed order, stops at the first absent one, and
 * wraps the two includes in their own bindings first. The binding holds nothing beyond these final
 * references.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import nl.obleria.npo.R;

/**
 * Views of the fragment_chart layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included toolbar; its inner views are reached through it rather than being
   * found again.
   */
  @NonNull
  public final ToolbarTextViewBinding includedToolbar;

  /**
   * Binding of the included header, resolved right after the toolbar and before any plain view.
   */
  @NonNull
  public final ChartHeaderBinding includedHeader;

  @NonNull
  public final LinearLayout chartFilterContainer;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * chipFirst and chipSecond each get their own field and are looked up from the root like every
   * other view, not through chipGroup.
   */
  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final Chip chipSecond;

  /**
   * Typed as plain View, so the lookup accepts any view class at this id.
   */
  @NonNull
  public final View chartDivider;

  @NonNull
  public final ProgressBar centralLoadingSpinner;

  @NonNull
  public final ProgressBar searchingLoadingSpinner;

  @NonNull
  public final TextView searchingText;

  @NonNull
  public final TextView noSearchResults;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout chartFilterNoResultsContainer;

  @NonNull
  public final RecyclerView chartList;

  private FragmentChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTextViewBinding includedToolbar, @NonNull ChartHeaderBinding includedHeader,
      @NonNull LinearLayout chartFilterContainer, @NonNull ChipGroup chipGroup,
      @NonNull Chip chipFirst, @NonNull Chip chipSecond, @NonNull View chartDivider,
      @NonNull ProgressBar centralLoadingSpinner, @NonNull ProgressBar searchingLoadingSpinner,
      @NonNull TextView searchingText, @NonNull TextView noSearchResults,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull LinearLayout chartFilterNoResultsContainer, @NonNull RecyclerView chartList) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.includedHeader = includedHeader;
    this.chartFilterContainer = chartFilterContainer;
    this.chipGroup = chipGroup;
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chartDivider = chartDivider;
    this.centralLoadingSpinner = centralLoadingSpinner;
    this.searchingLoadingSpinner = searchingLoadingSpinner;
    this.searchingText = searchingText;
    this.noSearchResults = noSearchResults;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.chartFilterNoResultsContainer = chartFilterNoResultsContainer;
    this.chartList = chartList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; for example, if the first seven views exist but
    // centralLoadingSpinner does not, id holds its value at the break and the message names it.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarTextViewBinding binding_includedToolbar = ToolbarTextViewBinding.bind(includedToolbar);

      id = R.id.includedHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Both includes are bound before any plain lookup, so a failure inside
      // ChartHeaderBinding.bind is raised before chartFilterContainer is searched.
      ChartHeaderBinding binding_includedHeader = ChartHeaderBinding.bind(includedHeader);

      id = R.id.chartFilterContainer;
      LinearLayout chartFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartFilterContainer == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipFirst;
      Chip chipFirst = ViewBindings.findChildViewById(rootView, id);
      if (chipFirst == null) {
        break missingId;
      }

      id = R.id.chipSecond;
      Chip chipSecond = ViewBindings.findChildViewById(rootView, id);
      if (chipSecond == null) {
        break missingId;
      }

      id = R.id.chartDivider;
      // Assigned to View, so no cast to a narrower type can fail for this lookup.
      View chartDivider = ViewBindings.findChildViewById(rootView, id);
      if (chartDivider == null) {
        break missingId;
      }

      id = R.id.centralLoadingSpinner;
      ProgressBar centralLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (centralLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.searchingLoadingSpinner;
      ProgressBar searchingLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchingLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.searchingText;
      TextView searchingText = ViewBindings.findChildViewById(rootView, id);
      if (searchingText == null) {
        break missingId;
      }

      id = R.id.noSearchResults;
      TextView noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.chartFilterNoResultsContainer;
      LinearLayout chartFilterNoResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartFilterNoResultsContainer == null) {
        break missingId;
      }

      id = R.id.chartList;
      RecyclerView chartList = ViewBindings.findChildViewById(rootView, id);
      if (chartList == null) {
        break missingId;
      }

      // The sixteen arguments follow the constructor's order exactly; swapping two of the same
      // type, such as the two Chips or the two ProgressBars, would still compile but wire the
      // wrong views.
      return new FragmentChartBinding((ConstraintLayout) rootView, binding_includedToolbar,
      binding_includedHeader, chartFilterContainer, chipGroup, chipFirst, chipSecond, chartDivider,
      centralLoadingSpinner, searchingLoadingSpinner, searchingText, noSearchResults, errorImage,
      errorText, chartFilterNoResultsContainer, chartList);
    }
    // Reached only through a break, so id always holds the value of a lookup that was attempted,
    // and getResourceName resolves it to the view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

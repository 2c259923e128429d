/*
 * Resolves a filter panel's hierarchy into typed fields: chips, a chip group, scroll containers, a
 * list with its progress bar and label, and two included sub-layouts wrapped in their own binding
 * types. bind is the only way to build an instance. It checks each id in a fixed order, binds an
 * included layout as soon as its root is found, and throws a NullPointerException naming the first
 * id it cannot find. No inflate method is offered, so the caller passes an already inflated root,
 * which must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Chip chip;

  public final Chip chip2;

  public final ChipGroup chipGroup;

  public final MaterialDivider divider;

  public final HorizontalScrollView horizontalScroll;

  public final ImageView imageView;

  /**
   * Holds the nested binding built from the view with id header; there is no separate footer id.
   */
  public final HeaderBinding panelFooter;

  public final ContentLoadingProgressBar progressBar;

  public final ContentLoadingProgressBar progressBar2;

  public final RecyclerView recyclerView;

  public final ScrollView scrollView;

  public final TextView subtitleView;

  public final TextView textView;

  /**
   * Filled from the view with id filter_list_text, which bind passes to the constructor as
   * textView2. The plain textView field comes from filter_text.
   */
  public final TextView titleView;

  /**
   * Wraps the included layout found under search_panel.
   */
  public final SearchPanelBinding view;

  private FilterPanelBinding(ConstraintLayout rootView, Chip chip,
      Chip chip2, ChipGroup chipGroup, MaterialDivider divider,
      HorizontalScrollView horizontalScroll, ImageView imageView,
      HeaderBinding panelFooter, ContentLoadingProgressBar progressBar,
      ContentLoadingProgressBar progressBar2,
      RecyclerView recyclerView, ScrollView scrollView,
      TextView subtitleView, TextView textView, TextView titleView,
      SearchPanelBinding view) {
    this.rootView = rootView;
    this.chip = chip;
    this.chip2 = chip2;
    this.chipGroup = chipGroup;
    this.divider = divider;
    this.horizontalScroll = horizontalScroll;
    this.imageView = imageView;
    this.panelFooter = panelFooter;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.textView = textView;
    this.titleView = titleView;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterPanelBinding bind(View rootView) {
    int id;
    // Setting id before every lookup means a break leaves the missing view's id behind for the
    // message built after the block.
    missingId: {
      id = ViewIds.filter_progress;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.filter_divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.filter_chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = ViewIds.filter_chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.filter_horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = ViewIds.filter_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.filter_second_chip;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = ViewIds.filter_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_panel;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // SearchPanelBinding.bind runs right away, before filter_image and the later ids are
      // checked. Any exception it throws therefore surfaces ahead of a missing view further down
      // the list.
      SearchPanelBinding binding_view = SearchPanelBinding.bind(view);

      id = ViewIds.filter_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.filter_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.filter_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.filter_list_progress;
      ContentLoadingProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = ViewIds.filter_list_text;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.header;
      View panelFooter = ViewBindings.findChildViewById(rootView, id);
      if (panelFooter == null) {
        break missingId;
      }
      // The header binding is created last, after every other lookup has succeeded.
      HeaderBinding binding_panelFooter = HeaderBinding.bind(panelFooter);

      // Arguments follow the constructor's parameter order, not the lookup order. The
      // ConstraintLayout cast is reached only after all fifteen lookups have passed.
      return new FilterPanelBinding((ConstraintLayout) rootView, chip, chip2, chipGroup, divider, horizontalScroll, imageView, binding_panelFooter, progressBar, progressBar2, recyclerView, scrollView, subtitleView, textView, textView2, binding_view);
    }
    // getResourceName turns the integer id into a package:type/entry name, so the message shows a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

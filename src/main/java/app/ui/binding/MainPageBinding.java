/*
 * Collects the views of a main page and wraps four included sub-layouts in binding types of their
 * own. Callers reach the app bar, coordinator, list, progress bar and title text directly, and the
 * header, button panel, banner and toolbar through nested bindings. No inflate method exists here:
 * bind takes an already inflated root, resolves each ID in a fixed order, and either builds the
 * binding or throws naming the first absent ID. The root is cast to ConstraintLayout only in the
 * final constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final DetailHeaderBinding headerBinding;

  public final RecyclerView list;

  public final ContentLoadingProgressBar progress;

  public final TextView titleText;

  public final ButtonPanelBinding footerBinding;

  public final BannerBinding contentBinding;

  public final ConstraintLayout container;

  public final CoordinatorLayout coordinator;

  public final HeaderBinding toolbarBinding;

  private MainPageBinding(ConstraintLayout rootView, AppBarLayout appBar,
      DetailHeaderBinding headerBinding, RecyclerView list,
      ContentLoadingProgressBar progress, TextView titleText,
      ButtonPanelBinding footerBinding, BannerBinding contentBinding,
      ConstraintLayout container, CoordinatorLayout coordinator,
      HeaderBinding toolbarBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerBinding = headerBinding;
    this.list = list;
    this.progress = progress;
    this.titleText = titleText;
    this.footerBinding = footerBinding;
    this.contentBinding = contentBinding;
    this.container = container;
    this.coordinator = coordinator;
    this.toolbarBinding = toolbarBinding;
  }

  public static MainPageBinding bind(View rootView) {
    // Any missing view breaks out of this block so that its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // An included layout is first found as a plain View, so its absence is reported with this
      // page's ID. Only then is it handed to DetailHeaderBinding.bind. That call runs before the
      // list lookup, so if it throws, no later ID is checked.
      id = ViewIds.detailHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      DetailHeaderBinding headerBinding = DetailHeaderBinding.bind(headerView);

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.pageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.buttonPanel;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      ButtonPanelBinding footerBinding = ButtonPanelBinding.bind(footerView);

      id = ViewIds.pageContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The banner view is bound as a BannerBinding and kept in contentBinding. The toolbar found
      // under ViewIds.header follows the same pattern and is kept as toolbarBinding.
      id = ViewIds.banner;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      BannerBinding contentBinding = BannerBinding.bind(contentView);

      id = ViewIds.header;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      HeaderBinding toolbarBinding = HeaderBinding.bind(toolbarView);

      // If both progress and banner are absent, the exception names the progress ID: progress is
      // checked first, and its break skips every later lookup.
      return new MainPageBinding((ConstraintLayout) rootView, appBar, headerBinding, list,
          progress, titleText, footerBinding, contentBinding, container, coordinator,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * getRoot declares ConstraintLayout, narrowing the View return type of ViewBinding, so callers
   * get layout-specific methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

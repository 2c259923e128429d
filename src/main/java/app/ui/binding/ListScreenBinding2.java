/*
 * Binds a list screen whose ConstraintLayout root holds a RecyclerView, a SwipeRefreshLayout, a
 * progress indicator, a BottomSheetSpinner, a bottom-sheet FrameLayout, empty-state views and a
 * header. bind finds each child by ID in a fixed order. Two of them, the empty panel and the
 * header, are included layouts; they are bound on the spot with ButtonPanelBinding.bind and
 * HeaderBinding.bind and kept as nested bindings. The first absent ID ends the lookups with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * emptyPanel is a nested ButtonPanelBinding, so its views are reached through it, for example
   * emptyPanel.firstButton.
   */
  @NonNull
  public final ButtonPanelBinding emptyPanel;

  @NonNull
  public final TextView emptyText;

  /**
   * footer wraps the view found under ViewIds.header.
   */
  @NonNull
  public final HeaderBinding footer;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final BottomSheetSpinner sheetSpinner;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull ConstraintLayout contentLayout, @NonNull ButtonPanelBinding emptyPanel,
      @NonNull TextView emptyText, @NonNull HeaderBinding footer,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull BottomSheetSpinner sheetSpinner) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.emptyPanel = emptyPanel;
    this.emptyText = emptyText;
    this.footer = footer;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sheetSpinner = sheetSpinner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View view) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // The first null lookup ends the block, so with recyclerView and emptyText both absent,
    // recyclerView's ID is reported.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.emptyPanel;
      View emptyPanel = ViewBindings.findChildViewById(view, id);
      if (emptyPanel == null) {
        break missingId;
      }
      // ButtonPanelBinding.bind runs before the remaining lookups and throws its own
      // NullPointerException for a missing child of the panel. That gap is reported even if
      // refreshLayout or a later ID is also missing. It also casts the panel root to
      // ConstraintLayout.
      ButtonPanelBinding binding_emptyPanel = ButtonPanelBinding.bind(emptyPanel);

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.sheetSpinner;
      BottomSheetSpinner sheetSpinner = ViewBindings.findChildViewById(view, id);
      if (sheetSpinner == null) {
        break missingId;
      }

      id = ViewIds.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(view, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = ViewIds.header;
      View footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }
      // HeaderBinding.bind also runs mid-sequence; anything it throws leaves this method before
      // contentLayout is looked up.
      HeaderBinding binding_footer = HeaderBinding.bind(footer);

      // contentLayout here is a child found under ViewIds.contentLayout, separate from the root.
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast comes only after every lookup and both nested binds succeed.
      return new ListScreenBinding2((ConstraintLayout) view, bottomSheet, contentLayout,
          binding_emptyPanel, emptyText, binding_footer, progressIndicator, recyclerView, refreshLayout, sheetSpinner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

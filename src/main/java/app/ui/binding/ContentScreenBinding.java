/*
 * Binds a content screen whose ConstraintLayout root holds a background image, retry button, list,
 * loading indicator, message text, swipe-refresh layout, bottom sheet spinner, overlay frame and
 * footer. It also holds two included sections, which are wrapped in their own bindings. bind
 * resolves each view in a fixed order and builds the empty and error sections through
 * ButtonPanelBinding and HeaderBinding as soon as their views are found. The object is constructed
 * only after every lookup succeeds. A null at any step falls through to a single exception naming
 * the ID that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ContentScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * This is not a view but a nested binding. It is built by HeaderBinding.bind from the view
     * found under ViewIds.errorSection.
     */
    @NonNull
    public final HeaderBinding errorSection;

    /**
     * errorText is looked up with ViewIds.messageText, so the field name and the ID it comes from
     * differ.
     */
    @NonNull
    public final TextView errorText;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * itemList is looked up with ViewIds.recyclerView, not with an ID named after the field.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * This is a nested binding built by ButtonPanelBinding.bind from the view found under
     * ViewIds.emptySection.
     */
    @NonNull
    public final ButtonPanelBinding emptySection;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final BottomSheetSpinner bottomSheet;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    private final ConstraintLayout rootView;

    private ContentScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
                                 @NonNull MaterialButton retryButton, @NonNull RecyclerView itemList,
                                 @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView errorText,
                                 @NonNull ButtonPanelBinding emptySection, @NonNull SwipeRefreshLayout refreshLayout,
                                 @NonNull BottomSheetSpinner bottomSheet, @NonNull FrameLayout overlayFrame,
                                 @NonNull HeaderBinding errorSection, @NonNull ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.retryButton = retryButton;
        this.itemList = itemList;
        this.loadingIndicator = loadingIndicator;
        this.errorText = errorText;
        this.emptySection = emptySection;
        this.refreshLayout = refreshLayout;
        this.bottomSheet = bottomSheet;
        this.overlayFrame = overlayFrame;
        this.errorSection = errorSection;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static ContentScreenBinding bind(@NonNull View rootView) {
        // Lookups run in the order of the chain below, and viewId always holds the ID of the
        // latest attempt. So the error message names only the first absent view: if both the retry
        // button and the footer are missing, only ViewIds.retryButton is reported.
        int viewId = ViewIds.backgroundImage;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, viewId);
        if (backgroundImage != null) {
            viewId = ViewIds.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, viewId);
            if (retryButton != null) {
                viewId = ViewIds.recyclerView;
                RecyclerView itemList = ViewBindings.findChildViewById(rootView, viewId);
                if (itemList != null) {
                    viewId = ViewIds.loadingIndicator;
                    CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, viewId);
                    if (loadingIndicator != null) {
                        viewId = ViewIds.messageText;
                        TextView errorText = ViewBindings.findChildViewById(rootView, viewId);
                        if (errorText != null) {
                            viewId = ViewIds.emptySection;
                            View emptySectionView = ViewBindings.findChildViewById(rootView, viewId);
                            if (emptySectionView != null) {
                                // The nested bind runs as soon as the section view is found,
                                // before refreshLayout and the later views are checked. Any
                                // exception it throws therefore surfaces first, and the outer
                                // message for a later missing view is never reached.
                                ButtonPanelBinding emptySection = ButtonPanelBinding.bind(emptySectionView);
                                viewId = ViewIds.refreshLayout;
                                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, viewId);
                                if (refreshLayout != null) {
                                    viewId = ViewIds.bottomSheet;
                                    BottomSheetSpinner bottomSheet = ViewBindings.findChildViewById(rootView, viewId);
                                    if (bottomSheet != null) {
                                        viewId = ViewIds.overlayFrame;
                                        FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, viewId);
                                        if (overlayFrame != null) {
                                            viewId = ViewIds.errorSection;
                                            View errorSectionView = ViewBindings.findChildViewById(rootView, viewId);
                                            if (errorSectionView != null) {
                                                HeaderBinding errorSection = HeaderBinding.bind(errorSectionView);
                                                // footerLayout comes from ViewIds.bottomLayout. It
                                                // is the last lookup, so the constructor runs only
                                                // once this one is also non-null.
                                                viewId = ViewIds.bottomLayout;
                                                ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                if (footerLayout != null) {
                                                    // The argument order here follows the lookup order,
                                                    // not the field declaration order. Several
                                                    // parameters share a type, so swapping two of them
                                                    // would still compile and would store views in the
                                                    // wrong fields.
                                                    return new ContentScreenBinding((ConstraintLayout) rootView, backgroundImage,
                                                            retryButton, itemList, loadingIndicator, errorText,
                                                            emptySection, refreshLayout, bottomSheet, overlayFrame,
                                                            errorSection, footerLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when some lookup returned null. viewId then holds that view's
        // ID, which the root's Resources turns into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

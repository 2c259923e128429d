/*
 * Binds a list screen layout with an image, a retry button, a RecyclerView, a circular progress
 * indicator, a title and a content area, plus two included sections wrapped in ButtonPanelBinding
 * and HeaderBinding. bind checks eight child IDs in a fixed order, creating each nested binding as
 * soon as its container is found, and throws a NullPointerException naming the first ID that is
 * missing. No inflate method exists here, so callers inflate the layout themselves and pass its
 * root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class ProgressListBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;

    /**
     * Built from the child with the header ID, despite the field name.
     */
    public final HeaderBinding footerBinding;

    public final ImageView imageView;

    /**
     * Built from the buttonPanel child; ScreenBinding's sectionBinding uses the same ID and nested
     * type.
     */
    public final ButtonPanelBinding sectionBinding;

    public final RecyclerView recyclerView;

    public final CircularProgressIndicator progressIndicator;

    public final MaterialButton retryButton;

    public final TextView titleView;

    private final ConstraintLayout rootView;

    private ProgressListBinding(ConstraintLayout rootView, ImageView imageView,
                                MaterialButton retryButton, RecyclerView recyclerView,
                                CircularProgressIndicator progressIndicator, TextView titleView,
                                ButtonPanelBinding sectionBinding, HeaderBinding footerBinding,
                                ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
        this.titleView = titleView;
        this.sectionBinding = sectionBinding;
        this.footerBinding = footerBinding;
        this.contentLayout = contentLayout;
    }

    public static ProgressListBinding bind(View rootView) {
        // Lookups run in this order: image, retry button, list, progress indicator, title, button
        // panel, header, content. Because i is reassigned before each one, a layout lacking only
        // listContent fails with a message naming listContent after both nested bindings were
        // already built.
        int i = ViewIds.listImage;

        ImageView imageView = ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = ViewIds.listRetryButton;

            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, i);
            if (retryButton != null) {
                i = ViewIds.progressList;

                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    i = ViewIds.progressIndicator;

                    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, i);
                    if (progressIndicator != null) {
                        i = ViewIds.listTitle;

                        TextView titleView = ViewBindings.findChildViewById(rootView, i);
                        if (titleView != null) {
                            i = ViewIds.buttonPanel;

                            View section = ViewBindings.findChildViewById(rootView, i);
                            if (section != null) {
                                // The nested bind runs immediately, so any exception it raises
                                // propagates before the header and content lookups.
                                ButtonPanelBinding sectionBinding = ButtonPanelBinding.bind(section);

                                i = ViewIds.header;

                                View footer = ViewBindings.findChildViewById(rootView, i);
                                if (footer != null) {
                                    HeaderBinding footerBinding = HeaderBinding.bind(footer);

                                    i = ViewIds.listContent;

                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
                                    if (contentLayout != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // every required view exists.
                                        return new ProgressListBinding((ConstraintLayout) rootView, imageView, retryButton, recyclerView, progressIndicator, titleView, sectionBinding, footerBinding, contentLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

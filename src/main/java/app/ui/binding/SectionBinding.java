/*
 * Binds an already inflated section whose root is a LinearLayout holding an item list, a header
 * text, a container and a divider. bind looks up the four IDs in order, builds the binding only if
 * all are found, and otherwise throws naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

public final class SectionBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Found under ViewIds.label and must be a MaterialTextView; because lookups stay under this
     * root, the same ID in other layouts does not clash.
     */
    @NonNull
    public final MaterialTextView headerText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    private SectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView itemList,
            @NonNull MaterialTextView headerText,
            @NonNull ConstraintLayout container,
            @NonNull View divider) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.headerText = headerText;
        this.container = container;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionBinding bind(@NonNull View rootView) {
        // If itemList is found but ViewIds.sectionContainer is not, viewId ends as
        // sectionContainer and the message names it, while the divider is never searched.
        int viewId = ViewIds.itemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, viewId);
        if (itemList != null) {
            viewId = ViewIds.label;
            MaterialTextView headerText = ViewBindings.findChildViewById(rootView, viewId);
            if (headerText != null) {
                viewId = ViewIds.sectionContainer;
                ConstraintLayout container = ViewBindings.findChildViewById(rootView, viewId);
                if (container != null) {
                    viewId = ViewIds.sectionDivider;
                    View divider = ViewBindings.findChildViewById(rootView, viewId);
                    if (divider != null) {
                        // The root must be a LinearLayout; otherwise ClassCastException is thrown
                        // here instead of the missing-view exception.
                        return new SectionBinding((LinearLayout) rootView, itemList, headerText, container, divider);
                    }
                }
            }
        }
        String missingView = rootView.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

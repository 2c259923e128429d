/*
 * Binds a LinearLayout root that holds a RecyclerView and a header made of a MaterialTextView, a
 * ConstraintLayout wrapper and a divider View. bind looks up the four children in constructor
 * order, with each lookup nested in the success of the one before. It casts the root and builds
 * the binding only when all four are present. Otherwise the ID left in id, which is the first one
 * not found, is reported in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

public final class ListSectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView subList;

    public final MaterialTextView groupTitle;

    public final ConstraintLayout groupWrapper;

    public final View sectionDivider;

    private ListSectionBinding(LinearLayout rootView, RecyclerView subList, MaterialTextView groupTitle,
            ConstraintLayout groupWrapper, View sectionDivider) {
        this.rootView = rootView;
        this.subList = subList;
        this.groupTitle = groupTitle;
        this.groupWrapper = groupWrapper;
        this.sectionDivider = sectionDivider;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListSectionBinding bind(View rootView) {
        int id = ViewIds.subList;
        RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
        if (subList != null) {
            // The header views use the headerTitle, headerContainer and headerDivider IDs, which
            // EmptyStateBinding also binds. Any layout passed to either bind method must contain
            // views with all three IDs.
            id = ViewIds.headerTitle;
            MaterialTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle != null) {
                id = ViewIds.headerContainer;
                ConstraintLayout groupWrapper = ViewBindings.findChildViewById(rootView, id);
                if (groupWrapper != null) {
                    id = ViewIds.headerDivider;
                    View sectionDivider = ViewBindings.findChildViewById(rootView, id);
                    if (sectionDivider != null) {
                        // The root cast comes last, so a root that is not a LinearLayout throws
                        // ClassCastException only after all four children are found.
                        return new ListSectionBinding((LinearLayout) rootView, subList, groupTitle, groupWrapper, sectionDivider);
                    }
                }
            }
        }
        // id holds the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

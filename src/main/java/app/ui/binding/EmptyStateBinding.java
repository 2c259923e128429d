package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

/**
 * Field names differ from the IDs bound. statusTitle, bottomContainer and dividerLine use the
 * header IDs that ListSectionBinding also binds.
 */
public final class EmptyStateBinding implements i4.a_2 {
    private final ConstraintLayout rootView;

    public final RecyclerView quickActions;

    public final MaterialButton actionButton;

    public final MaterialTextView statusTitle;

    public final ConstraintLayout bottomContainer;

    public final View dividerLine;

    private EmptyStateBinding(ConstraintLayout rootView, RecyclerView quickActions, MaterialButton actionButton,
            MaterialTextView statusTitle, ConstraintLayout bottomContainer, View dividerLine) {
        this.rootView = rootView;
        this.quickActions = quickActions;
        this.actionButton = actionButton;
        this.statusTitle = statusTitle;
        this.bottomContainer = bottomContainer;
        this.dividerLine = dividerLine;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which ID the error names when several views are absent. dividerLine is
     * kept as a plain View, so any view type with that ID is accepted without a cast.
     */
    public static EmptyStateBinding bind(View rootView) {
        int id = ViewIds.quickActions;
        RecyclerView quickActions = (RecyclerView) i4.b_2.a(rootView, id);
        if (quickActions != null) {
            id = ViewIds.actionButton;
            MaterialButton actionButton = (MaterialButton) i4.b_2.a(rootView, id);
            if (actionButton != null) {
                id = ViewIds.headerTitle;
                MaterialTextView statusTitle = (MaterialTextView) i4.b_2.a(rootView, id);
                if (statusTitle != null) {
                    id = ViewIds.headerContainer;
                    ConstraintLayout bottomContainer = (ConstraintLayout) i4.b_2.a(rootView, id);
                    if (bottomContainer != null) {
                        id = ViewIds.headerDivider;
                        View dividerLine = i4.b_2.a(rootView, id);
                        if (dividerLine != null) {
                            return new EmptyStateBinding((ConstraintLayout) rootView, quickActions, actionButton, statusTitle, bottomContainer, dividerLine);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

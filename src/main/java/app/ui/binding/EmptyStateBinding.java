/*
 * Binds a ConstraintLayout root that holds a RecyclerView, a MaterialButton, a MaterialTextView,
 * an inner ConstraintLayout and a plain View, exposing each as a final field. bind looks up the
 * five children by ID, one step at a time, and each step runs only if the previous lookup returned
 * a view. The private constructor is reached only when all five are found, so a returned binding
 * never has a null field. Otherwise bind throws a NullPointerException that names the first ID it
 * could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

public final class EmptyStateBinding implements ViewBinding {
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

    public static EmptyStateBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the ID that
        // returned null, and the message below reports that ID.
        int id = ViewIds.quickActions;
        RecyclerView quickActions = ViewBindings.findChildViewById(rootView, id);
        if (quickActions != null) {
            id = ViewIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // statusTitle, bottomContainer and dividerLine are looked up under the
                // headerTitle, headerContainer and headerDivider IDs, the same three IDs that
                // ListSectionBinding binds.
                id = ViewIds.headerTitle;
                MaterialTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
                if (statusTitle != null) {
                    id = ViewIds.headerContainer;
                    ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
                    if (bottomContainer != null) {
                        id = ViewIds.headerDivider;
                        View dividerLine = ViewBindings.findChildViewById(rootView, id);
                        if (dividerLine != null) {
                            // The root is cast only after every child is found, so a root that is
                            // not a ConstraintLayout fails here with a ClassCastException rather
                            // than the missing-view error.
                            return new EmptyStateBinding((ConstraintLayout) rootView, quickActions, actionButton, statusTitle, bottomContainer, dividerLine);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, which gives a readable
        // message instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ConstraintLayout root that holds a ContentLoadingProgressBar, a RecyclerView, a
 * TextView, a BottomSheetSpinner, a FrameLayout and an inner ConstraintLayout. bind looks up the
 * six children by ID in constructor order, nesting each step inside the previous success. It casts
 * the root and builds the binding only at the innermost level. A missing child ends the chain with
 * a NullPointerException that names the ID still held in id, which is the first one not found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner;

public final class LoadingListBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView emptyMessage;

    public final BottomSheetSpinner sortingSpinner;

    public final FrameLayout loadingContainer;

    public final ConstraintLayout listLayout;

    private LoadingListBinding2(ConstraintLayout rootView, ContentLoadingProgressBar progressBar,
            RecyclerView recyclerView, TextView emptyMessage, BottomSheetSpinner sortingSpinner,
            FrameLayout loadingContainer, ConstraintLayout listLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyMessage = emptyMessage;
        this.sortingSpinner = sortingSpinner;
        this.loadingContainer = loadingContainer;
        this.listLayout = listLayout;
    }

    public static LoadingListBinding2 bind(View rootView) {
        // MainPagerBinding looks up the same progressBar and emptyMessage IDs for its own fields.
        int id = ViewIds.progressBar;
        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.emptyMessage;
                TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
                if (emptyMessage != null) {
                    id = ViewIds.sortingSpinner;
                    // The generic result of findChildViewById is assigned to BottomSheetSpinner. A
                    // view under this ID of another type would throw ClassCastException rather
                    // than fall through to the missing-view message.
                    BottomSheetSpinner sortingSpinner = ViewBindings.findChildViewById(rootView, id);
                    if (sortingSpinner != null) {
                        id = ViewIds.loadingContainer;
                        FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
                        if (loadingContainer != null) {
                            id = ViewIds.listLayout;
                            ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
                            if (listLayout != null) {
                                // The root is cast only after all six lookups succeed.
                                return new LoadingListBinding2((ConstraintLayout) rootView, progressBar, recyclerView, emptyMessage, sortingSpinner, loadingContainer, listLayout);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Typed as ConstraintLayout so callers can use the root without a cast.
        return rootView;
    }
}

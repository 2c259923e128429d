/*
 * Binds a list screen whose ConstraintLayout root holds a loading progress bar, a coordinator
 * layout, a list and a message text. It also holds three included sections wrapped in
 * ProgramDetailBinding, ButtonPanelBinding and HeaderBinding. bind resolves the views in a fixed
 * order, building each nested binding as soon as its view is found, and constructs the screen only
 * when every lookup succeeds. A null at any step ends in one exception naming the ID of that step.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ListScreenBinding5 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ButtonPanelBinding emptySection;

    @NonNull
    public final HeaderBinding errorSection;

    /**
     * emptyText is looked up with ViewIds.messageText, the same ID ContentScreenBinding uses for
     * its errorText.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Despite its name, progressSection holds a ProgramDetailBinding built from the view under
     * ViewIds.programDetail.
     */
    @NonNull
    public final ProgramDetailBinding progressSection;

    @NonNull
    private final ConstraintLayout rootView;

    private ListScreenBinding5(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar progressBar,
                               @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgramDetailBinding progressSection,
                               @NonNull RecyclerView recyclerView, @NonNull TextView emptyText,
                               @NonNull ButtonPanelBinding emptySection, @NonNull HeaderBinding errorSection) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.progressSection = progressSection;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.emptySection = emptySection;
        this.errorSection = errorSection;
    }

    @NonNull
    public static ListScreenBinding5 bind(@NonNull View rootView) {
        // viewId is reassigned before every lookup so the throw names the first one that returned
        // null. For example, if progressBar and coordinatorLayout resolve but programDetail does
        // not, the message names ViewIds.programDetail.
        int viewId = ViewIds.progressBar;
        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, viewId);
        if (progressBar != null) {
            viewId = ViewIds.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (coordinatorLayout != null) {
                viewId = ViewIds.programDetail;
                View progressSectionView = ViewBindings.findChildViewById(rootView, viewId);
                if (progressSectionView != null) {
                    // Each nested bind runs right after its view is found and before the remaining
                    // lookups. This one precedes the recyclerView check, so a failure inside it
                    // surfaces before any later missing view is reported.
                    ProgramDetailBinding progressSection = ProgramDetailBinding.bind(progressSectionView);
                    viewId = ViewIds.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
                    if (recyclerView != null) {
                        viewId = ViewIds.messageText;
                        TextView emptyText = ViewBindings.findChildViewById(rootView, viewId);
                        if (emptyText != null) {
                            viewId = ViewIds.emptySection;
                            View emptySectionView = ViewBindings.findChildViewById(rootView, viewId);
                            if (emptySectionView != null) {
                                ButtonPanelBinding emptySection = ButtonPanelBinding.bind(emptySectionView);
                                viewId = ViewIds.errorSection;
                                View errorSectionView = ViewBindings.findChildViewById(rootView, viewId);
                                if (errorSectionView != null) {
                                    // errorSection is the last step, so the constructor runs only
                                    // after the error section view is found and its HeaderBinding
                                    // is built.
                                    HeaderBinding errorSection = HeaderBinding.bind(errorSectionView);
                                    // The cast requires the bound root to be a ConstraintLayout.
                                    // Any other root type throws ClassCastException here even when
                                    // every child was found.
                                    return new ListScreenBinding5((ConstraintLayout) rootView, progressBar,
                                            coordinatorLayout, progressSection, recyclerView, emptyText,
                                            emptySection, errorSection);
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

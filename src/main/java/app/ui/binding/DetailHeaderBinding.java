/*
 * Binds a detail header layout whose ConstraintLayout root holds a poster image, title, expandable
 * description, air date and duration texts. It also holds a metadata row, an inner header layout
 * and an included progress section. bind resolves the views in a fixed order and builds the
 * progress section through ProgressSectionBinding as soon as its view is found. The header is
 * constructed only when every lookup succeeds; a null at any step ends in an exception naming that
 * step's ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.presentation.util.ReadMoreTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class DetailHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView airDateText;

    @NonNull
    public final TextView durationText;

    /**
     * descriptionText is typed as ReadMoreTextView, so the view under ViewIds.descriptionText must
     * be of that type. A plain TextView there would fail with ClassCastException when the generic
     * lookup result is assigned.
     */
    @NonNull
    public final ReadMoreTextView descriptionText;

    /**
     * headerLayout is a descendant found under ViewIds.headerLayout, separate from the root,
     * although both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final LinearLayout metaLayout;

    @NonNull
    public final ShapeableImageView posterImage;

    /**
     * This is a nested binding built by ProgressSectionBinding.bind, not a view.
     */
    @NonNull
    public final ProgressSectionBinding progressSection;

    @NonNull
    private final ConstraintLayout rootView;

    private DetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout,
                                @NonNull ProgressSectionBinding progressSection, @NonNull LinearLayout metaLayout,
                                @NonNull ShapeableImageView posterImage, @NonNull TextView headerTitle,
                                @NonNull ReadMoreTextView descriptionText, @NonNull TextView airDateText,
                                @NonNull TextView durationText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.progressSection = progressSection;
        this.metaLayout = metaLayout;
        this.posterImage = posterImage;
        this.headerTitle = headerTitle;
        this.descriptionText = descriptionText;
        this.airDateText = airDateText;
        this.durationText = durationText;
    }

    @NonNull
    public static DetailHeaderBinding bind(@NonNull View rootView) {
        // viewId tracks the latest lookup so the final throw can name it. If headerLayout is
        // absent, the message names ViewIds.headerLayout, and the later views are never checked.
        int viewId = ViewIds.headerLayout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (headerLayout != null) {
            viewId = ViewIds.progressSection;
            View progressSectionView = ViewBindings.findChildViewById(rootView, viewId);
            if (progressSectionView != null) {
                // The nested bind runs before metaLayout and the later views are looked up, so any
                // failure inside it surfaces before theirs.
                ProgressSectionBinding progressSection = ProgressSectionBinding.bind(progressSectionView);
                viewId = ViewIds.metaLayout;
                LinearLayout metaLayout = ViewBindings.findChildViewById(rootView, viewId);
                if (metaLayout != null) {
                    viewId = ViewIds.posterImage;
                    ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, viewId);
                    if (posterImage != null) {
                        viewId = ViewIds.headerTitle;
                        TextView headerTitle = ViewBindings.findChildViewById(rootView, viewId);
                        if (headerTitle != null) {
                            viewId = ViewIds.descriptionText;
                            ReadMoreTextView descriptionText = ViewBindings.findChildViewById(rootView, viewId);
                            if (descriptionText != null) {
                                viewId = ViewIds.airDateText;
                                TextView airDateText = ViewBindings.findChildViewById(rootView, viewId);
                                if (airDateText != null) {
                                    viewId = ViewIds.durationText;
                                    TextView durationText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (durationText != null) {
                                        // The cast requires the bound root to be a
                                        // ConstraintLayout; any other root fails here after all
                                        // children were found.
                                        return new DetailHeaderBinding((ConstraintLayout) rootView, headerLayout,
                                                progressSection, metaLayout, posterImage, headerTitle,
                                                descriptionText, airDateText, durationText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * This narrows the View return type declared by ViewBinding to ConstraintLayout, so callers
     * get the concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

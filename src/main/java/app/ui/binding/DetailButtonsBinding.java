/*
 * Binds a detail screen layout under a ConstraintLayout root. bind looks up two buttons, inner
 * layouts, two guidelines and two images. It also wraps three included sub-views in their own
 * bindings: CardViewBinding, DetailScreenBinding2 and DetailScreenBinding. The root itself doubles
 * as the container field. Lookups run in a fixed order and stop at the first missing id, which is
 * reported in a NullPointerException. There is no inflate method, so the root must already be
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.presentation.util.TopCropImageView;

public final class DetailButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final Guideline bottomGuide;

    /**
     * Same object as rootView, so container and getRoot return the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TopCropImageView backgroundImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Nested binding built from the view with id ViewIds.controlBar.
     */
    @NonNull
    public final CardViewBinding controlBar;

    /**
     * Nested binding built from the view with id ViewIds.controls.
     */
    @NonNull
    public final DetailScreenBinding controls;

    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Nested binding built from ViewIds.footer; it is of type DetailScreenBinding2, while controls
     * uses DetailScreenBinding.
     */
    @NonNull
    public final DetailScreenBinding2 footer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final Guideline topGuide;

    /**
     * Parameters follow bind's lookup order; rootView and container receive the same object.
     */
    private DetailButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull ConstraintLayout contentLayout, @NonNull Guideline topGuide, @NonNull ImageView imageView, @NonNull CardViewBinding controlBar, @NonNull ConstraintLayout container, @NonNull Guideline bottomGuide, @NonNull ConstraintLayout bodyLayout, @NonNull TopCropImageView backgroundImage, @NonNull DetailScreenBinding2 footer, @NonNull DetailScreenBinding controls) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.topGuide = topGuide;
        this.imageView = imageView;
        this.controlBar = controlBar;
        this.container = container;
        this.bottomGuide = bottomGuide;
        this.bodyLayout = bodyLayout;
        this.backgroundImage = backgroundImage;
        this.footer = footer;
        this.controls = controls;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailButtonsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.topGuide;
            Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
            if (topGuide == null) {
                break missingId;
            }

            // The ImageView stored in imageView comes from ViewIds.detailImage.
            id = ViewIds.detailImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.controlBar;
            View controlBarView = ViewBindings.findChildViewById(rootView, id);
            if (controlBarView == null) {
                break missingId;
            }
            // Wraps the found view at once; if a later lookup fails, this nested binding is
            // dropped along with the rest.
            CardViewBinding controlBar = CardViewBinding.bind(controlBarView);

            // The root serves as container instead of being looked up, because findChildViewById
            // searches below rootView and does not return the root itself. This cast runs before
            // the remaining lookups. A root of another type therefore fails here with
            // ClassCastException, even when later ids are also missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.bottomGuide;
            Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuide == null) {
                break missingId;
            }

            id = ViewIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.backgroundImage;
            TopCropImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = ViewIds.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            DetailScreenBinding2 footer = DetailScreenBinding2.bind(footerView);

            id = ViewIds.controls;
            View controlsView = ViewBindings.findChildViewById(rootView, id);
            if (controlsView == null) {
                break missingId;
            }
            DetailScreenBinding controls = DetailScreenBinding.bind(controlsView);

            // rootView is cast a second time here; it is the same object already held in
            // container.
            return new DetailButtonsBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, contentLayout, topGuide, imageView, controlBar, container, bottomGuide, bodyLayout, backgroundImage, footer, controls);
        }
        // Example: if bottomGuide is absent, id still holds ViewIds.bottomGuide from its last
        // assignment, and that resource name is what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an existing ConstraintLayout-rooted playback control strip holding five ImageButtons and a
 * CircularProgressIndicator. There is no inflate method, so callers bind a view tree they already
 * have. bind checks the six IDs in a fixed order and throws a NullPointerException naming the
 * first missing one. Otherwise it returns a binding in which container and root are the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class ProgressControlBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Alias of the root view, so it is never looked up and cannot be missing.
     */
    public final ConstraintLayout container;

    public final ImageButton previousButton;

    public final ImageButton playButton;

    /**
     * Found by progress_indicator. Because the lookup result is assigned to this type, a view of
     * another class under that ID fails with ClassCastException.
     */
    public final CircularProgressIndicator progress;

    public final ImageButton nextButton;

    public final ImageButton shuffleButton;

    public final ImageButton repeatButton;

    private ProgressControlBinding(ConstraintLayout root, ConstraintLayout container,
            ImageButton previousButton, ImageButton playButton,
            CircularProgressIndicator progress, ImageButton nextButton,
            ImageButton shuffleButton, ImageButton repeatButton) {
        this.root = root;
        this.container = container;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.progress = progress;
        this.nextButton = nextButton;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ProgressControlBinding bind(View rootView) {
        int id;
        ConstraintLayout container;
        ImageButton previousButton;
        ImageButton playButton;
        CircularProgressIndicator progress;
        ImageButton nextButton;
        ImageButton shuffleButton;
        ImageButton repeatButton;
        // Unlike the other bindings here, the cast comes before any lookup. A root that is not a
        // ConstraintLayout fails with ClassCastException even when every child ID is present.
        container = (ConstraintLayout)rootView;
        // Lookup order is previous, play, progress indicator, next, shuffle, repeat. If several
        // are absent, the earliest in this order is the one reported.
        missingId: {
            id = ViewIds.previous_button;
            previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }
            id = ViewIds.play_button;
            playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = ViewIds.progress_indicator;
            progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = ViewIds.next_button;
            nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = ViewIds.shuffle_button;
            shuffleButton = ViewBindings.findChildViewById(rootView, id);
            if (shuffleButton == null) {
                break missingId;
            }
            id = ViewIds.repeat_button;
            repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }
            return new ProgressControlBinding((ConstraintLayout)rootView, container, previousButton,
                    playButton, progress, nextButton, shuffleButton, repeatButton);
        }
        // Example: a layout lacking both shuffle_button and repeat_button reaches here with id
        // equal to ViewIds.shuffle_button, since repeat_button is never tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

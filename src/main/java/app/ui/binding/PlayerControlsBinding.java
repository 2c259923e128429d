/*
 * Inflates or binds a ConstraintLayout panel that holds a FrameLayout, a ShapeableImageView, two
 * MaterialButtons, a LinearProgressIndicator, an inner ConstraintLayout and five TextViews.
 * inflate builds the tree from LayoutIds.player_controls and passes it to bind. bind performs
 * eleven ID lookups in constructor order, each nested inside the success of the previous one. Only
 * a complete set reaches the constructor call, which casts the root. Otherwise a
 * NullPointerException names the first absent ID.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PlayerControlsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout coverContainer;

    public final ShapeableImageView albumCover;

    public final MaterialButton btnNext;

    public final MaterialButton btnStopPlay;

    public final LinearProgressIndicator progressIndicator;

    public final TextView tvTime;

    public final ConstraintLayout videoTop;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView tvDuration;

    public final TextView tvDescription;

    private PlayerControlsBinding(ConstraintLayout rootView, FrameLayout coverContainer,
            ShapeableImageView albumCover, MaterialButton btnNext, MaterialButton btnStopPlay,
            LinearProgressIndicator progressIndicator, TextView tvTime, ConstraintLayout videoTop,
            TextView tvTitle, TextView tvSubtitle, TextView tvDuration, TextView tvDescription) {
        this.rootView = rootView;
        this.coverContainer = coverContainer;
        this.albumCover = albumCover;
        this.btnNext = btnNext;
        this.btnStopPlay = btnStopPlay;
        this.progressIndicator = progressIndicator;
        this.tvTime = tvTime;
        this.videoTop = videoTop;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDuration = tvDuration;
        this.tvDescription = tvDescription;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params but is not attached during inflation. The view is
        // added afterwards only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayerControlsBinding bind(View rootView) {
        // id is overwritten before each of the eleven lookups, so at the throw below it names the
        // one that returned null. Reordering these blocks changes which ID is reported when
        // several views are absent.
        int id = ViewIds.coverContainer;
        FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
        if (coverContainer != null) {
            id = ViewIds.albumCover;
            // The albumCover ID is also used by ImageCaptionBinding, which binds it to its
            // posterImage field.
            ShapeableImageView albumCover = ViewBindings.findChildViewById(rootView, id);
            if (albumCover != null) {
                id = ViewIds.btnNext;
                MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
                if (btnNext != null) {
                    id = ViewIds.btnStopPlay;
                    MaterialButton btnStopPlay = ViewBindings.findChildViewById(rootView, id);
                    if (btnStopPlay != null) {
                        id = ViewIds.progressIndicator;
                        // LoadingItemBinding uses the same progressIndicator ID for a
                        // CircularProgressIndicator. Each layout must hold a view of the type its
                        // own binding declares, or the assignment throws ClassCastException.
                        LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (progressIndicator != null) {
                            id = ViewIds.tvTime;
                            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                            if (tvTime != null) {
                                id = ViewIds.videoTop;
                                ConstraintLayout videoTop = ViewBindings.findChildViewById(rootView, id);
                                if (videoTop != null) {
                                    id = ViewIds.tvTitle;
                                    // The tvTitle and tvSubtitle IDs are distinct from the
                                    // overlayTitle and itemSubtitle IDs that TitleSubtitleBinding
                                    // uses for fields with the same names.
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        id = ViewIds.tvSubtitle;
                                        TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSubtitle != null) {
                                            id = ViewIds.tvDuration;
                                            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDuration != null) {
                                                id = ViewIds.tvDescription;
                                                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                                                if (tvDescription != null) {
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, so a wrong root type is reported only
                                                    // when every child is present.
                                                    return new PlayerControlsBinding((ConstraintLayout) rootView, coverContainer, albumCover, btnNext, btnStopPlay, progressIndicator, tvTime, videoTop, tvTitle, tvSubtitle, tvDuration, tvDescription);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the integer ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

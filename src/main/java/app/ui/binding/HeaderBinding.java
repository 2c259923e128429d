/*
 * Binds a header layout's image, action button, subtitle text, toolbar and toolbar background to
 * typed fields. bind looks up five required ids in order under the given root and builds the
 * binding only if all are found. Otherwise it throws, naming the first missing id, before any
 * instance exists. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.presentation.util.TopCropImageView;

public final class HeaderBinding implements ViewBinding {

    /**
     * When this binding is created from RefreshableListBinding2, this is the view found there
     * under ViewIds.list_header.
     */
    private final ConstraintLayout rootView;

    public final ImageView imageView;
    public final MaterialButton actionButton;
    public final MaterialTextView subtitleText;
    public final MaterialToolbar toolbar;
    public final TopCropImageView toolbarBackground;

    private HeaderBinding(
        ConstraintLayout rootView,
        ImageView imageView,
        MaterialButton actionButton,
        MaterialTextView subtitleText,
        MaterialToolbar toolbar,
        TopCropImageView toolbarBackground) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.toolbarBackground = toolbarBackground;
    }

    // bind method
    public static HeaderBinding bind(View view) {
        int id;

        missingId:
        {
        id = ViewIds.header_image;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missingId;

        id = ViewIds.header_action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) break missingId;

        // The subtitle uses the secondary_text id, which InfoRowBinding also looks up for its
        // detail text; each lookup searches only below the view passed to that bind call.
        id = ViewIds.secondary_text;
        MaterialTextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missingId;

        id = ViewIds.header_toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) break missingId;

        id = ViewIds.header_crop_image;
        TopCropImageView toolbarBackground = ViewBindings.findChildViewById(view, id);
        if (toolbarBackground == null) break missingId;

        // Reached only when all five lookups succeed; the cast then requires the root to be a
        // ConstraintLayout.
        return new HeaderBinding((ConstraintLayout) view,imageView,actionButton,subtitleText,toolbar,toolbarBackground);
        }

        // A missing view is reported as a NullPointerException whose message carries the full
        // resource name of the id held in id, for example header_toolbar when the toolbar lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    // ViewBinding interface method
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

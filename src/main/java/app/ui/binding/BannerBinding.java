/*
 * Holds typed references to the views of a banner layout whose root is a ConstraintLayout. The
 * static bind looks up the title, layout, icon and action views by ID under the given root, in
 * that order. It builds the binding only when every lookup succeeds; otherwise it throws, naming
 * the first ID that was not found. getRoot returns the root the binding was created from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final ImageView bannerIcon;

    @NonNull
    public final TextView bannerAction;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    private final ConstraintLayout rootView;

    private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerTitle,
                          @NonNull ConstraintLayout bannerLayout, @NonNull ImageView bannerIcon,
                          @NonNull TextView bannerAction) {
        this.rootView = rootView;
        this.bannerTitle = bannerTitle;
        this.bannerLayout = bannerLayout;
        this.bannerIcon = bannerIcon;
        this.bannerAction = bannerAction;
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup so the throw below reports the lookup that
        // returned null. For example, if the title and layout resolve but the icon does not,
        // viewId still holds ViewIds.bannerIcon when the chain falls through.
        int viewId = ViewIds.bannerTitle;
        TextView bannerTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (bannerTitle != null) {
            viewId = ViewIds.bannerLayout;
            ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (bannerLayout != null) {
                viewId = ViewIds.bannerIcon;
                ImageView bannerIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (bannerIcon != null) {
                    viewId = ViewIds.bannerAction;
                    TextView bannerAction = ViewBindings.findChildViewById(rootView, viewId);
                    if (bannerAction != null) {
                        // The cast requires the bound root itself to be a ConstraintLayout. Any
                        // other root type fails here with ClassCastException, even after all four
                        // children were found.
                        return new BannerBinding((ConstraintLayout) rootView, bannerTitle, bannerLayout,
                                bannerIcon, bannerAction);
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

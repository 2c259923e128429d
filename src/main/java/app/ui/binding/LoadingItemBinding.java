/*
 * Inflates or binds a LinearLayout root that holds an ImageView, two TextViews and a
 * CircularProgressIndicator. inflate builds the tree from LayoutIds.loading_item and delegates to
 * bind. bind finds the four children by ID, reuses the root as progressContainer and builds the
 * binding. A missing child ends the chain with a NullPointerException that names its ID.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LoadingItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView progressIcon;

    public final TextView loadingMessage;

    public final CircularProgressIndicator progressIndicator;

    /**
     * The same object as getRoot(); bind takes it from the root view and never looks it up by ID.
     */
    public final LinearLayout progressContainer;

    public final TextView loadingLabel;

    private LoadingItemBinding(LinearLayout rootView, ImageView progressIcon, TextView loadingMessage,
            CircularProgressIndicator progressIndicator, LinearLayout progressContainer, TextView loadingLabel) {
        this.rootView = rootView;
        this.progressIcon = progressIcon;
        this.loadingMessage = loadingMessage;
        this.progressIndicator = progressIndicator;
        this.progressContainer = progressContainer;
        this.loadingLabel = loadingLabel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so that its layout params are applied. The
        // view is then added manually, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.loading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingItemBinding bind(View rootView) {
        int id = ViewIds.progressIcon;
        ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
        if (progressIcon != null) {
            id = ViewIds.loadingMessage;
            TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (loadingMessage != null) {
                // Uses the progressIndicator ID that PlayerControlsBinding also uses, but here the
                // view is typed as CircularProgressIndicator. A view of another type under this ID
                // would throw ClassCastException on assignment rather than be reported as missing.
                id = ViewIds.progressIndicator;
                CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                if (progressIndicator != null) {
                    // The cast sits between the progressIndicator and loadingLabel lookups,
                    // matching the constructor's parameter order. A root that is not a
                    // LinearLayout fails here after three successful lookups.
                    LinearLayout progressContainer = (LinearLayout) rootView;
                    id = ViewIds.loadingLabel;
                    TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
                    if (loadingLabel != null) {
                        // progressContainer is passed both as the private root and as the public
                        // field.
                        return new LoadingItemBinding(progressContainer, progressIcon, loadingMessage, progressIndicator, progressContainer, loadingLabel);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ConstraintLayout root that holds an included button bar and a RecyclerView. bind finds
 * the include's root by the buttonBar ID, wraps it with ButtonBarBinding.bind, then looks up
 * collectionRecycler and casts the root. A missing view produces a NullPointerException naming its
 * ID.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class ScreenContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ButtonBarBinding playButtons;

    public final RecyclerView collectionRecycler;

    private ScreenContentBinding(ConstraintLayout rootView, ButtonBarBinding playButtons,
            RecyclerView collectionRecycler) {
        this.rootView = rootView;
        this.playButtons = playButtons;
        this.collectionRecycler = collectionRecycler;
    }

    public static ScreenContentBinding bind(View rootView) {
        int id = ViewIds.buttonBar;
        // Uses the same buttonBar ID and ButtonBarBinding as ListWithHeaderBinding2. The nested
        // bind runs before collectionRecycler is looked up, so anything it throws surfaces first.
        View commonButtons = ViewBindings.findChildViewById(rootView, id);
        if (commonButtons != null) {
            ButtonBarBinding playButtons = ButtonBarBinding.bind(commonButtons);
            id = ViewIds.collectionRecycler;
            RecyclerView collectionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (collectionRecycler != null) {
                return new ScreenContentBinding((ConstraintLayout) rootView, playButtons, collectionRecycler);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Typed as ConstraintLayout so callers need no cast.
        return rootView;
    }
}

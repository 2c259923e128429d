/*
 * Binds a list layout. bind finds a RecyclerView, a heading MaterialTextView, an inner
 * ConstraintLayout container and a plain View under ViewIds.emptyView, in that order. It either
 * builds the binding or throws a NullPointerException naming the first missing id. There is no
 * inflate method, so the root is supplied already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.google.android.material.textview.MaterialTextView;

public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers must cast it for anything beyond View methods.
     */
    @NonNull
    public final View emptyView;

    /**
     * A child found under ViewIds.listContainer, distinct from the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under ViewIds.headingText, the same id ItemPlayerBinding reads into durationText; here
     * it is typed as MaterialTextView.
     */
    @NonNull
    public final MaterialTextView titleText;

    private RecyclerListBinding3(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView titleText, @NonNull ConstraintLayout container, @NonNull View emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.container = container;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.itemList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.headingText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.listContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout only after the four lookups succeed; another root
            // type throws ClassCastException.
            return new RecyclerListBinding3((ConstraintLayout) rootView, recyclerView, titleText, container, emptyView);
        }
        // If itemList and emptyView are both missing, the message names itemList, because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose ConstraintLayout root holds a header and a RecyclerView. bind finds the
 * header view, wraps it in a ButtonBarBinding, then finds the list. It either builds the binding
 * or throws a NullPointerException naming the first missing id. There is no inflate method, so
 * callers supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ContentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBarBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    private ContentListBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBarBinding header, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = ViewIds.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is wrapped before the list lookup, so ButtonBarBinding.bind runs even
            // when the list later turns out to be missing.
            ButtonBarBinding header = ButtonBarBinding.bind(headerView);

            id = ViewIds.contentList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ContentListBinding((ConstraintLayout) rootView, header, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

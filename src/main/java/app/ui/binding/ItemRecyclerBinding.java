/*
 * Binds a list item with a ConstraintLayout root to a RecyclerView, a MaterialButton, a
 * MaterialTextView, an inner ConstraintLayout and a plain View. bind checks five IDs in order and
 * throws with the name of the first missing one. There is no inflate method here, so callers
 * inflate the layout themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;
    public final MaterialButton actionButton;
    public final MaterialTextView textView;
    public final ConstraintLayout containerLayout;
    /**
     * Typed as a plain View, so any view class under divider_view is accepted.
     */
    public final View dividerView;

    private ItemRecyclerBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, MaterialButton actionButton, MaterialTextView textView, ConstraintLayout containerLayout, View dividerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.textView = textView;
        this.containerLayout = containerLayout;
        this.dividerView = dividerView;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemRecyclerBinding bind(View view) {
        // Holds the ID being searched, so it names the failing lookup when the code falls through
        // to the throw.
        int id;
        id = ViewIds.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds.recycler_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = ViewIds.text_c;
                // Looked up under ViewIds.text_c, the same ID name ItemDetailInfoBinding reads as
                // a TextView; here the view must be a MaterialTextView or the assignment throws
                // ClassCastException.
                MaterialTextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewIds.recycler_container_layout;
                    ConstraintLayout containerLayout = ViewBindings.findChildViewById(view, id);
                    if (containerLayout != null) {
                        id = ViewIds.divider_view;
                        View dividerView = ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            // The cast requires the view passed to bind to be a ConstraintLayout.
                            return new ItemRecyclerBinding((ConstraintLayout) view, recyclerView, actionButton, textView, containerLayout, dividerView);
                        }
                    }
                }
            }
        }
        // Example: if recycler_view and recycler_action_button are found but text_c is not, id is
        // ViewIds.text_c here and that name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a constraint layout holding a RecyclerView, a button, a title, a content area and a
 * divider to typed fields. bind checks five required IDs in order and throws a
 * NullPointerException naming the first one not found; otherwise it builds the binding with the
 * root cast to ConstraintLayout. The layout must be inflated elsewhere, since only bind is
 * offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

public final class RecyclerTextBinding implements ViewBinding {

    public final MaterialButton button;

    public final RecyclerView recyclerView;

    public final ConstraintLayout contentLayout;

    public final View divider;

    public final MaterialTextView titleView;

    private final ConstraintLayout rootView;

    private RecyclerTextBinding(ConstraintLayout rootView, RecyclerView recyclerView,
                                MaterialButton button, MaterialTextView titleView,
                                ConstraintLayout contentLayout, View divider) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    public static RecyclerTextBinding bind(View rootView) {
        // i holds the ID of the current lookup; e.g. if the list and the button exist but
        // textTitle does not, the message names textTitle.
        int i = ViewIds.textList;

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = ViewIds.textButton;

            MaterialButton button = ViewBindings.findChildViewById(rootView, i);
            if (button != null) {
                i = ViewIds.textTitle;

                // textTitle must resolve to a MaterialTextView; a plain TextView under that ID
                // fails the implicit cast with ClassCastException.
                MaterialTextView titleView = ViewBindings.findChildViewById(rootView, i);
                if (titleView != null) {
                    i = ViewIds.textContent;

                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
                    if (contentLayout != null) {
                        i = ViewIds.textDivider;

                        View divider = ViewBindings.findChildViewById(rootView, i);
                        if (divider != null) {
                            // A root that is not a ConstraintLayout throws ClassCastException
                            // here, and only after all five children were found.
                            return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, button, titleView, contentLayout, divider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

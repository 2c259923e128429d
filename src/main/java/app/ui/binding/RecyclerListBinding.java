/*
 * Wraps an existing ConstraintLayout-rooted list section holding a RecyclerView, a button, a
 * title, an inner panel and a divider. bind tries the five IDs in order and throws a
 * NullPointerException naming the first absent one. MainLayoutBinding calls it on its
 * list_panel_section view.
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

public final class RecyclerListBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView list;

    public final MaterialButton button;

    /**
     * Found by list_title, the same ID used by LinearTextBinding and RecyclerTextBinding2. The
     * search is limited to this root, so the bindings do not see each other's views.
     */
    public final MaterialTextView text;

    /**
     * Unlike most bindings here, content is a child found by list_panel, not the root itself.
     */
    public final ConstraintLayout content;

    /**
     * Typed as plain View, so whatever view carries list_divider is accepted without a cast
     * failure.
     */
    public final View divider;

    private RecyclerListBinding(ConstraintLayout root, RecyclerView list, MaterialButton button,
            MaterialTextView text, ConstraintLayout content, View divider) {
        this.root = root;
        this.list = list;
        this.button = button;
        this.text = text;
        this.content = content;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static RecyclerListBinding bind(View rootView) {
        int id;
        RecyclerView list;
        MaterialButton button;
        MaterialTextView text;
        ConstraintLayout content;
        View divider;
        missingId: {
            id = ViewIds.recycler_list;
            list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = ViewIds.list_button;
            button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ViewIds.list_title;
            text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = ViewIds.list_panel;
            content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = ViewIds.list_divider;
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root cast runs after all five lookups, so a missing child is reported before a
            // wrong root type.
            return new RecyclerListBinding((ConstraintLayout)rootView, list, button, text, content,
                    divider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

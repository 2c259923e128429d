/*
 * Wraps an existing LinearLayout-rooted section with a RecyclerView, title, panel and divider.
 * bind looks up recent_list, list_title, list_panel and list_divider in that order and throws a
 * NullPointerException naming the first absent ID. MainLayoutBinding uses it for
 * recent_panel_section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;

public final class RecyclerTextBinding2 implements ViewBinding {
    private final LinearLayout root;

    /**
     * Comes from recent_list, while the other three IDs are the same ones RecyclerListBinding
     * uses. Only this RecyclerView ID and the root type tell the two layouts apart.
     */
    public final RecyclerView list;

    public final MaterialTextView title;

    public final ConstraintLayout panel;

    /**
     * Declared as View, so any view type under list_divider is accepted.
     */
    public final View divider;

    private RecyclerTextBinding2(LinearLayout root, RecyclerView list, MaterialTextView title,
            ConstraintLayout panel, View divider) {
        this.root = root;
        this.list = list;
        this.title = title;
        this.panel = panel;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RecyclerTextBinding2 bind(View rootView) {
        int id;
        RecyclerView list;
        MaterialTextView title;
        ConstraintLayout panel;
        View divider;
        missingId: {
            id = ViewIds.recent_list;
            list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = ViewIds.list_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.list_panel;
            panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = ViewIds.list_divider;
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after all four
            // children were found.
            return new RecyclerTextBinding2((LinearLayout)rootView, list, title, panel, divider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

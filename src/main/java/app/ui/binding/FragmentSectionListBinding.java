/*
 * Binds an already inflated fragment view, whose root must be a ConstraintLayout, to typed
 * references for a header include, a search include, a list container, a title, two RecyclerViews
 * and a footer. bind looks up each child in a fixed order and wraps the two includes in their own
 * binding classes. It then returns a filled instance, or throws naming the first ID it could not
 * find. There is no inflate method here, so the caller inflates the layout and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSectionListBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the very view object handed to bind.
     */
    private final ConstraintLayout rootLayout;

    public final ButtonBarBinding headerInclude;
    public final ProgressControlBinding searchInclude;
    public final LinearLayout listContainer;
    public final TextView titleText;
    public final RecyclerView recyclerPrimary;
    public final RecyclerView recyclerSecondary;
    public final LinearLayout footerLayout;

    /**
     * Private, so bind is the only way to build one, and bind passes a non-null value for every
     * argument.
     */
    private FragmentSectionListBinding(ConstraintLayout rootLayout, ButtonBarBinding headerInclude, ProgressControlBinding searchInclude, LinearLayout listContainer, TextView titleText, RecyclerView recyclerPrimary, RecyclerView recyclerSecondary, LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.searchInclude = searchInclude;
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.recyclerPrimary = recyclerPrimary;
        this.recyclerSecondary = recyclerSecondary;
        this.footerLayout = footerLayout;
    }

    public static FragmentSectionListBinding bind(View view) {
        // Holds the ID of the latest lookup. Each ID is set just before its search and any miss
        // drops straight out of the nest, so this names the missing view when the throw below
        // runs.
        int id;
        id = ViewIds.header;
        View headerIncludeView = ViewBindings.findChildViewById(view, id);
        if (headerIncludeView != null) {
            // The header view is handed to ButtonBarBinding.bind, so the binding of that include's
            // own children is left to that class.
            ButtonBarBinding headerInclude = ButtonBarBinding.bind(headerIncludeView);
            id = ViewIds.search_include;
            View searchIncludeView = ViewBindings.findChildViewById(view, id);
            if (searchIncludeView != null) {
                ProgressControlBinding searchInclude = ProgressControlBinding.bind(searchIncludeView);
                id = ViewIds.list_container;
                LinearLayout listContainer = ViewBindings.findChildViewById(view, id);
                if (listContainer != null) {
                    id = ViewIds.title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ViewIds.recycler_primary;
                        RecyclerView recyclerPrimary = ViewBindings.findChildViewById(view, id);
                        if (recyclerPrimary != null) {
                            id = ViewIds.recycler_secondary;
                            RecyclerView recyclerSecondary = ViewBindings.findChildViewById(view, id);
                            if (recyclerSecondary != null) {
                                id = ViewIds.footer_layout;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                if (footerLayout != null) {
                                    // The cast requires the bound view itself to be a
                                    // ConstraintLayout; any other root type raises
                                    // ClassCastException even when every child was found.
                                    return new FragmentSectionListBinding((ConstraintLayout) view, headerInclude, searchInclude, listContainer, titleText, recyclerPrimary, recyclerSecondary, footerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if header and search_include are found but list_container is not, id still
        // holds ViewIds.list_container here, and its full resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

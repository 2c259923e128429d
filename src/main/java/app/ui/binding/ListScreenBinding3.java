/*
 * Binds a screen made of a toolbar and a list under a ConstraintLayout root. The toolbar is found
 * by ID and passed to ButtonBarBinding.bind, and that nested binding is stored instead of the raw
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListScreenBinding3 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ButtonBarBinding toolbar;

    public final RecyclerView itemList;

    private ListScreenBinding3(ConstraintLayout rootLayout, ButtonBarBinding toolbar, RecyclerView
            itemList) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.itemList = itemList;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ListScreenBinding3 bind(View view) {
        var id = ViewIds.toolbar;
        var buttonBarView = ViewBindings.findChildViewById(view, id);
        // Checked here so ButtonBarBinding.bind is never handed null; any exception from that call
        // surfaces before the list is looked up.
        if (buttonBarView == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ButtonBarBinding toolbar = ButtonBarBinding.bind(buttonBarView);
        id = ViewIds.item_list;
        RecyclerView itemList = ViewBindings.findChildViewById(view, id);
        if (itemList == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws after both lookups have passed.
        return new ListScreenBinding3((ConstraintLayout) view, toolbar, itemList);
    }
}

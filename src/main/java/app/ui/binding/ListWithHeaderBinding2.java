/*
 * Binds a LinearLayout root that holds an included button bar and a RecyclerView. bind finds the
 * include's root view by ID and wraps it with ButtonBarBinding.bind, so the monitorButtons field
 * is a nested binding rather than a raw View. It then finds the recycler and casts the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class ListWithHeaderBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final ButtonBarBinding monitorButtons;

    public final RecyclerView refreshRecycler;

    private ListWithHeaderBinding2(LinearLayout rootView, ButtonBarBinding monitorButtons,
            RecyclerView refreshRecycler) {
        this.rootView = rootView;
        this.monitorButtons = monitorButtons;
        this.refreshRecycler = refreshRecycler;
    }

    public static ListWithHeaderBinding2 bind(View rootView) {
        int id = ViewIds.buttonBar;
        // Only the included layout's root is found here. Its children are resolved by
        // ButtonBarBinding.bind, and anything that call throws propagates before refreshRecycler
        // is looked up.
        View refreshButtons = ViewBindings.findChildViewById(rootView, id);
        if (refreshButtons != null) {
            ButtonBarBinding monitorButtons = ButtonBarBinding.bind(refreshButtons);
            id = ViewIds.refreshRecycler;
            RecyclerView refreshRecycler = ViewBindings.findChildViewById(rootView, id);
            if (refreshRecycler != null) {
                return new ListWithHeaderBinding2((LinearLayout) rootView, monitorButtons, refreshRecycler);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

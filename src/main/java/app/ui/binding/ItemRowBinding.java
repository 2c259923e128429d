/*
 * Binds a row layout whose LinearLayout root holds one title TextView. inflate creates the layout
 * from LayoutIds.itemRow, adds it to the parent when asked, then passes the new root to bind. bind
 * checks for the title and throws, naming its ID, if the title is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView rowTitle;

    @NonNull
    private final LinearLayout rootView;

    private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout,
                           @NonNull TextView rowTitle) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
        this.rowTitle = rowTitle;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // The root is cast before the title lookup, so a root that is not a LinearLayout fails
        // with ClassCastException before any search happens.
        LinearLayout rowLayout = (LinearLayout) rootView;
        int viewId = ViewIds.rowTitle;
        TextView rowTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (rowTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        } else {
            // The same object is passed as both rootView and rowLayout, so the two fields always
            // refer to one view.
            return new ItemRowBinding(rowLayout, rowLayout, rowTitle);
        }
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                         boolean attachToParent) {
        // Passing false makes inflate return the new row rather than the parent, while the parent
        // still supplies layout parameters. Attaching afterwards with addView means bind always
        // receives the row root.
        View root = inflater.inflate(LayoutIds.itemRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

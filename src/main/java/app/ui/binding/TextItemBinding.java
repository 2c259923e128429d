/*
 * Wraps a layout whose root is itself a TextView, so the binding holds one view under two names.
 * inflate builds the tree from LayoutIds.textItem and passes the root to bind, which does no ID
 * lookup, only a null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

public final class TextItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private TextItemBinding(
            @NonNull TextView rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true, addView attaches
        // the root, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.textItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // Throws with the message rootView when given null, before any cast is tried.
        if (rootView == null) {
        throw new NullPointerException("rootView");
        }

        // Both fields receive the same TextView; a root of another class throws ClassCastException
        // here.
        TextView textView = (TextView) rootView;

        return new TextItemBinding((TextView) rootView, textView);
    }
}

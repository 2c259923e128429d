/*
 * Wraps a layout made of a single TextView, so rootView and textView are always the same object.
 * inflate creates the view from LayoutIds.simpleText, adds it to the parent when asked, and passes
 * it to bind, which performs no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a null root would be stored in both
        // fields. The check fails here instead, naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView fails with ClassCastException on this cast.
        return new SimpleTextBinding((TextView) rootView, (TextView) rootView);
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false makes inflate return the TextView itself rather than the parent, which the
        // cast in bind requires.
        View root = inflater.inflate(LayoutIds.simpleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}

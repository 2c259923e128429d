/*
 * Holds typed references to a card layout whose root is a MaterialCardView holding a title, a
 * thumbnail, a subtitle and a duration text. inflate builds the view tree from LayoutIds.cardItem7
 * and hands the new root to bind. bind looks up each child by ID in a fixed order. It either
 * returns a complete binding or throws, naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CardItem7Binding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    private CardItem7Binding(
            @NonNull MaterialCardView rootView,
            @NonNull TextView titleText,
            @NonNull ShapeableImageView thumbnail,
            @NonNull TextView subtitleText,
            @NonNull TextView durationText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItem7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params for the root
        // from the parent. Attaching is done separately below, so bind always receives the new
        // root rather than the parent.
        View root = inflater.inflate(LayoutIds.cardItem7, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItem7Binding bind(@NonNull View rootView) {
        // viewId is overwritten before each lookup, so when the chain stops it holds the ID that
        // came back null. For example, if the title is found but the thumbnail is absent, the
        // message names ViewIds.thumbnail.
        int viewId = ViewIds.cardTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
        if (titleText != null) {
            viewId = ViewIds.thumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, viewId);
            if (thumbnail != null) {
                viewId = ViewIds.cardSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, viewId);
                if (subtitleText != null) {
                    viewId = ViewIds.label;
                    TextView durationText = ViewBindings.findChildViewById(rootView, viewId);
                    if (durationText != null) {
                        // The root must be a MaterialCardView or this cast throws
                        // ClassCastException. The cast is reached only after all four lookups
                        // succeed.
                        return new CardItem7Binding((MaterialCardView) rootView, titleText, thumbnail, subtitleText,
                                durationText);
                    }
                }
            }
        }
        String missingView = rootView.getResources().getResourceName(viewId);

        // Every missing child ends here, so the resource name in the message is the only sign of
        // which lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

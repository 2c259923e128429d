/*
 * Gives typed access to a CardView-rooted view tree that must contain a title TextView. bind
 * searches under the given root for the title ID. It then returns a binding whose root and card
 * both refer to the root itself, or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class CardViewBinding implements ViewBinding {
    private final CardView root;

    public final TextView title;

    public final CardView card;

    private CardViewBinding(CardView root, TextView title, CardView card) {
        this.root = root;
        this.title = title;
        this.card = card;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    public static CardViewBinding bind(View rootView) {
        int id;
        TextView title;
        CardView card;
        missingId: {
            id = ViewIds.card_view_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // card is the root itself. A root that is not a CardView fails here with
            // ClassCastException, and only after the title check has passed.
            card = (CardView)rootView;
            return new CardViewBinding((CardView)rootView, title, card);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}

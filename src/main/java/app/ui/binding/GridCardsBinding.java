/*
 * Turns an inflated grid-of-cards layout into typed, final fields so callers can reach its views
 * without repeated lookups. The static bind method searches the given root for ten ids in a fixed
 * order. It wraps the view found under the button bar id in its own ButtonBarBinding. It builds
 * the instance only when every lookup succeeds, and otherwise throws. getRoot hands back the root
 * view that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridCardsBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is the same object bind was given, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton actionButton;
    /**
     * Wraps the whole subtree found under the button bar id rather than a single view, so its
     * children are reached through this nested binding.
     */
    public final ButtonBarBinding panelBinding;
    public final ConstraintLayout containerOne;
    public final ConstraintLayout containerTwo;
    public final ConstraintLayout containerThree;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final ConstraintLayout containerFour;
    public final TextView labelText;

    private GridCardsBinding(
        ConstraintLayout rootView,
        MaterialButton actionButton,
        ButtonBarBinding panelBinding,
        ConstraintLayout containerOne,
        ConstraintLayout containerTwo,
        ConstraintLayout containerThree,
        MaterialCardView cardOne,
        MaterialCardView cardTwo,
        MaterialCardView cardThree,
        ConstraintLayout containerFour,
        TextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.panelBinding = panelBinding;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.containerFour = containerFour;
        this.labelText = labelText;
    }

    // bind method
    public static GridCardsBinding bind(View view) {
        // Holds the id of the most recent lookup; because the block is left right after a null
        // result, at the throw it names exactly the view that was not found.
        int id;

        // Labeled block used as an early exit: any break skips the remaining lookups and lands on
        // the throw below, while the success path returns from inside the block.
        missingId:
        {
        id = ViewIds.grid_action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) break missingId;

        id = ViewIds.button_bar;
        View panelV = ViewBindings.findChildViewById(view, id);
        if (panelV == null) break missingId;
        // The nested bind runs only after the null check, so it always receives a real view;
        // anything it throws is not caught here and leaves this method directly.
        ButtonBarBinding panelBinding = ButtonBarBinding.bind(panelV);

        id = ViewIds.grid_container_one;
        ConstraintLayout containerOne = ViewBindings.findChildViewById(view, id);
        if (containerOne == null) break missingId;

        id = ViewIds.grid_container_two;
        ConstraintLayout containerTwo = ViewBindings.findChildViewById(view, id);
        if (containerTwo == null) break missingId;

        id = ViewIds.grid_container_three;
        ConstraintLayout containerThree = ViewBindings.findChildViewById(view, id);
        if (containerThree == null) break missingId;

        id = ViewIds.grid_card_one;
        MaterialCardView cardOne = ViewBindings.findChildViewById(view, id);
        if (cardOne == null) break missingId;

        id = ViewIds.grid_card_two;
        MaterialCardView cardTwo = ViewBindings.findChildViewById(view, id);
        if (cardTwo == null) break missingId;

        id = ViewIds.grid_card_three;
        MaterialCardView cardThree = ViewBindings.findChildViewById(view, id);
        if (cardThree == null) break missingId;

        id = ViewIds.grid_container_four;
        ConstraintLayout containerFour = ViewBindings.findChildViewById(view, id);
        if (containerFour == null) break missingId;

        id = ViewIds.grid_label_text;
        TextView labelText = ViewBindings.findChildViewById(view, id);
        if (labelText == null) break missingId;

        // The cast assumes the root itself is a ConstraintLayout; any other root type fails with a
        // ClassCastException here, and only after all ten lookups have passed.
        return new GridCardsBinding((ConstraintLayout) view,actionButton,panelBinding,containerOne,containerTwo,containerThree,cardOne,cardTwo,cardThree,containerFour,labelText);
        }

        // For example, if grid_card_two is absent, id still holds ViewIds.grid_card_two and the
        // message carries that id's full resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    // ViewBinding interface method
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

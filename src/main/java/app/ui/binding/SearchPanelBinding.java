/*
 * Binds a search panel whose ConstraintLayout root holds a text input, a clear icon, several
 * buttons, two cards, title, subtitle and caption texts, two inner layouts, a tab layout and a
 * divider. bind looks each one up by ID in a fixed order, passing each result to the next step
 * only when it is non-null. It constructs the panel once the last lookup succeeds. Any null ends
 * the chain with one exception naming the ID that failed. The fields are final and set only
 * through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class SearchPanelBinding implements ViewBinding {
    /**
     * The view under ViewIds.searchInput must be an AppCompatEditText; any other type fails with
     * ClassCastException when the lookup result is assigned.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * actionButton, primaryButton and secondaryButton share the MaterialButton type and differ
     * only by the ID each is read from.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * firstCard and secondCard are both MaterialCardView and come from ViewIds.firstCard and
     * ViewIds.secondCard.
     */
    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    /**
     * contentLayout and footerLayout are descendants of the root found under their own IDs,
     * separate from rootView even though all three are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * divider is held as a plain View, so whatever view sits under ViewIds.divider is accepted
     * without a narrower type check.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order. Because
     * several share a type, swapping two arguments of the same type compiles and silently stores
     * views in the wrong fields.
     */
    private SearchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText searchInput,
                               @NonNull ImageView clearIcon, @NonNull MaterialButton primaryButton,
                               @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton secondaryButton,
                               @NonNull MaterialCardView firstCard, @NonNull TextView titleText,
                               @NonNull TextView subtitleText, @NonNull TextView captionText,
                               @NonNull ConstraintLayout footerLayout, @NonNull MaterialCardView secondCard,
                               @NonNull MaterialButton actionButton, @NonNull TabLayout tabLayout,
                               @NonNull View divider) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.firstCard = firstCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.secondCard = secondCard;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.divider = divider;
    }

    @NonNull
    public static SearchPanelBinding bind(@NonNull View rootView) {
        // viewId tracks the latest lookup for the error message. If everything through captionText
        // resolves but footerLayout does not, the throw names ViewIds.footerLayout, and the cards,
        // buttons, tabs and divider after it are never checked.
        int viewId = ViewIds.searchInput;
        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, viewId);
        if (searchInput != null) {
            viewId = ViewIds.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (clearIcon != null) {
                viewId = ViewIds.primaryButton;
                MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, viewId);
                if (primaryButton != null) {
                    viewId = ViewIds.contentLayout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
                    if (contentLayout != null) {
                        viewId = ViewIds.secondaryButton;
                        MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, viewId);
                        if (secondaryButton != null) {
                            viewId = ViewIds.firstCard;
                            MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, viewId);
                            if (firstCard != null) {
                                viewId = ViewIds.titleText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                                if (titleText != null) {
                                    viewId = ViewIds.subtitleText;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (subtitleText != null) {
                                        viewId = ViewIds.captionText;
                                        TextView captionText = ViewBindings.findChildViewById(rootView, viewId);
                                        if (captionText != null) {
                                            viewId = ViewIds.footerLayout;
                                            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, viewId);
                                            if (footerLayout != null) {
                                                viewId = ViewIds.secondCard;
                                                MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, viewId);
                                                if (secondCard != null) {
                                                    viewId = ViewIds.actionButton;
                                                    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (actionButton != null) {
                                                        viewId = ViewIds.tabLayout;
                                                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (tabLayout != null) {
                                                            // divider is the last lookup, so reaching the
                                                            // constructor proves every earlier view was found.
                                                            viewId = ViewIds.divider;
                                                            View divider = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (divider != null) {
                                                                // The cast requires the bound root to be a
                                                                // ConstraintLayout. Any other root type fails here
                                                                // even after every child resolved.
                                                                return new SearchPanelBinding((ConstraintLayout) rootView,
                                                                        searchInput, clearIcon, primaryButton,
                                                                        contentLayout, secondaryButton, firstCard,
                                                                        titleText, subtitleText, captionText,
                                                                        footerLayout, secondCard, actionButton,
                                                                        tabLayout, divider);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only through a null lookup. viewId then holds the failing ID, which
        // the root's Resources turn into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

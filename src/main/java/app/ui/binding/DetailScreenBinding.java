/*
 * Binds the views of a detail screen whose root is a ConstraintLayout, turning ID lookups into
 * final typed fields. bind checks the required IDs one by one in a fixed order and throws on the
 * first one absent, then passes all results to the private constructor. The summary card is looked
 * up without a check, so it is the only field that can hold null. Several fields take their value
 * from an ID whose name differs from the field, so the ID used in bind, not the field name, says
 * which view a field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources.ViewIds;

public final class DetailScreenBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Checked first, so a layout missing it fails before any other lookup.
     */
    public final RecyclerView recyclerView;

    public final TextView headerText;

    public final LinearLayout firstSection;

    public final LinearLayout secondSection;

    public final FrameLayout contentFrame;

    /**
     * Null when the bound layout has no summary_card view; bind accepts its absence, so every
     * caller must check before use.
     */
    public final MaterialCardView summaryCard;

    public final TextView titleText;

    public final TextView bodyText;

    public final NestedScrollView scrollView;

    public final TextView footerText;

    public final ImageView heroImage;

    public final CardView infoCard;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * Parameters follow the order of the lookups in bind; many are TextView, so a reordering in
     * either place compiles yet wires the wrong views.
     */
    private DetailScreenBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, TextView
            headerText, LinearLayout firstSection, LinearLayout secondSection, FrameLayout
            contentFrame, MaterialCardView summaryCard, TextView titleText, TextView bodyText,
            NestedScrollView scrollView, TextView footerText, ImageView heroImage, CardView
            infoCard, TextView labelOne, TextView labelTwo, TextView labelThree, TextView
            labelFour) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.contentFrame = contentFrame;
        this.summaryCard = summaryCard;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.scrollView = scrollView;
        this.footerText = footerText;
        this.heroImage = heroImage;
        this.infoCard = infoCard;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Returns the same object bind received as its root, not a lookup result.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses findChildViewById, which looks through the root's children and their subtrees rather
     * than the root itself. A view of the wrong class under a required ID fails at the assignment
     * with ClassCastException; a missing one fails with NullPointerException naming the ID, and if
     * both header and body are absent only header is reported, because it is checked first.
     */
    public static DetailScreenBinding bind(View view) {
        var id = ViewIds.recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.header;
        TextView headerText = ViewBindings.findChildViewById(view, id);
        if (headerText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.first_section;
        LinearLayout firstSection = ViewBindings.findChildViewById(view, id);
        if (firstSection == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.second_section;
        LinearLayout secondSection = ViewBindings.findChildViewById(view, id);
        if (secondSection == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.content_frame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
        if (contentFrame == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Optional view: may be absent from some layout variants
        MaterialCardView summaryCard = ViewBindings.findChildViewById(view, ViewIds.summary_card);
        // titleText is read from the headline ID, while other bindings in this package use title
        // for their titleText.
        id = ViewIds.headline;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.body;
        TextView bodyText = ViewBindings.findChildViewById(view, id);
        if (bodyText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.scroll;
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.footer;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The image ID fills heroImage here, while MainMenuBinding reads the same ID as its
        // iconImage; each binding sees only the tree of the layout it is given.
        id = ViewIds.image;
        ImageView heroImage = ViewBindings.findChildViewById(view, id);
        if (heroImage == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // infoCard comes from detail_card; MainMenuBinding's infoCard uses info_card instead.
        id = ViewIds.detail_card;
        CardView infoCard = ViewBindings.findChildViewById(view, id);
        if (infoCard == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.first_label;
        TextView labelOne = ViewBindings.findChildViewById(view, id);
        if (labelOne == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.second_label;
        TextView labelTwo = ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.third_label;
        TextView labelThree = ViewBindings.findChildViewById(view, id);
        if (labelThree == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // labelFour is read from the subtitle ID rather than a label ID, so a change to the
        // subtitle view in the layout affects this field.
        id = ViewIds.subtitle;
        TextView labelFour = ViewBindings.findChildViewById(view, id);
        if (labelFour == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting the root last means a wrong root class is reported only after every required
        // child was found.
        return new DetailScreenBinding((ConstraintLayout) view, recyclerView, headerText, firstSection, secondSection, contentFrame, summaryCard, titleText, bodyText, scrollView, footerText, heroImage, infoCard, labelOne, labelTwo, labelThree, labelFour);
    }
}

/*
 * Binds a menu screen with a toolbar, seven buttons, an info card and several text and image views
 * under a ConstraintLayout root. The toolbar is found by ID and wrapped in a nested
 * ButtonBarBinding; every other field is a direct typed reference. bind runs the lookups in field
 * order, each required, throws on the first absent ID, and only then builds the instance, so a
 * MainMenuBinding never holds null fields. The ID chosen in bind decides which view each field
 * holds, and several of those IDs differ from the field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class MainMenuBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Holds a nested binding built from the toolbar view, not the view itself.
     */
    public final ButtonBarBinding toolbar;

    /**
     * The seven buttons have separate fields rather than an array, so code that treats them alike
     * must list each one.
     */
    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialButton fourthButton;

    public final MaterialButton fifthButton;

    public final MaterialButton sixthButton;

    public final MaterialButton seventhButton;

    public final LinearLayout buttonRow;

    public final CardView infoCard;

    public final TextView captionText;

    /**
     * Looked up under the progress ID, which ArticleCardBinding reads as a ProgressBar and
     * ProgressCardBinding as a LinearProgressIndicator; here the layout must hold a
     * CircularProgressIndicator there or bind throws ClassCastException.
     */
    public final CircularProgressIndicator loadingIndicator;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Seventeen parameters in the same order as the lookups in bind; the seven MaterialButton
     * parameters are interchangeable to the compiler, so their order is kept by hand.
     */
    private MainMenuBinding(ConstraintLayout rootLayout, ButtonBarBinding toolbar,
            MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton,
            MaterialButton seventhButton, LinearLayout buttonRow, CardView infoCard, TextView
            captionText, CircularProgressIndicator loadingIndicator, ImageView iconImage, TextView
            titleText, TextView subtitleText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.buttonRow = buttonRow;
        this.infoCard = infoCard;
        this.captionText = captionText;
        this.loadingIndicator = loadingIndicator;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Finds each child below the root by ID with findChildViewById and stops at the first gap: the
     * NullPointerException message ends with the resource name of that ID, so for a layout missing
     * both the third and fifth buttons only the third is named.
     */
    public static MainMenuBinding bind(View view) {
        var id = ViewIds.toolbar;
        var buttonBarView = ViewBindings.findChildViewById(view, id);
        if (buttonBarView == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs before any button is looked up, so an exception from ButtonBarBinding.bind is
        // raised ahead of a missing-button error.
        ButtonBarBinding toolbar = ButtonBarBinding.bind(buttonBarView);
        id = ViewIds.first_button;
        MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.second_button;
        MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
        if (secondButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.third_button;
        MaterialButton thirdButton = ViewBindings.findChildViewById(view, id);
        if (thirdButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.fourth_button;
        MaterialButton fourthButton = ViewBindings.findChildViewById(view, id);
        if (fourthButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.fifth_button;
        MaterialButton fifthButton = ViewBindings.findChildViewById(view, id);
        if (fifthButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.sixth_button;
        MaterialButton sixthButton = ViewBindings.findChildViewById(view, id);
        if (sixthButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.seventh_button;
        MaterialButton seventhButton = ViewBindings.findChildViewById(view, id);
        if (seventhButton == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // button_row is a LinearLayout looked up on its own; bind does not tie the seven buttons
        // to it.
        id = ViewIds.button_row;
        LinearLayout buttonRow = ViewBindings.findChildViewById(view, id);
        if (buttonRow == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // info_card here versus detail_card in DetailScreenBinding, although both fields are named
        // infoCard.
        id = ViewIds.info_card;
        CardView infoCard = ViewBindings.findChildViewById(view, id);
        if (infoCard == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.caption;
        TextView captionText = ViewBindings.findChildViewById(view, id);
        if (captionText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.progress;
        CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(view, id);
        if (loadingIndicator == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The image ID fills iconImage here but heroImage in DetailScreenBinding.
        id = ViewIds.image;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // subtitleText comes from the second_label ID and footerText, below, from subtitle; since
        // field names and IDs do not match, renaming either side needs both checked.
        id = ViewIds.second_label;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.subtitle;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes last, so a root that is not a ConstraintLayout passes every lookup
        // and then throws ClassCastException here.
        return new MainMenuBinding((ConstraintLayout) view, toolbar, firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, buttonRow, infoCard, captionText, loadingIndicator, iconImage, titleText, subtitleText, footerText);
    }
}

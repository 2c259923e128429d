/*
 * Binds a preferences screen to typed public fields: switches, text inputs with their layouts,
 * email and password inputs, labels, rows, a loading bar and a nested button bar. bind walks
 * thirty ids in a fixed order. Twenty-seven are required and abort to a NullPointerException
 * naming the first missing one. Three section layouts are taken as found and may be null. The view
 * under the button bar id is wrapped in a ButtonBarBinding, and getRoot returns the view bind
 * received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferencesBinding implements ViewBinding {

    /**
     * Same object bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final MaterialSwitch switchPrimary;
    public final LinearLayout sectionPrimary;
    public final MaterialSwitch switchSecondary;
    /**
     * Nested binding over the subtree found under the button bar id, the same id that
     * GridCardsBinding wraps the same way.
     */
    public final ButtonBarBinding infoPanel;
    public final LinearLayout sectionSecondary;
    public final MaterialButton saveButton;
    public final TextInputEditText inputEditText;
    /**
     * May be null when the layout has no view with prefs_section_input, since bind stores whatever
     * the lookup returns; check before use.
     */
    public final LinearLayout sectionInput;
    public final ImageView avatarImage;
    public final TextInputLayout inputLayout;
    /**
     * A child ConstraintLayout found by prefs_container, not the root.
     */
    public final ConstraintLayout containerLayout;
    public final ContentLoadingProgressBar loadingBar;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordEditText;
    /**
     * Like sectionInput, this field and sectionFourth below are stored without a null check and
     * can be null.
     */
    public final LinearLayout sectionThird;
    public final LinearLayout sectionFourth;
    public final ImageView iconImage;
    public final TextInputLayout passwordLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    /**
     * Looked up by prefs_action_button, separately from saveButton; both are required.
     */
    public final MaterialButton actionButton;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;

    /**
     * Takes the root plus thirty view fields in the same order as the field declarations. bind
     * passes its locals by position, so reordering either list compiles but silently swaps views
     * of the same type, such as the labels or rows.
     */
    private PreferencesBinding(
        ConstraintLayout rootView,
        MaterialSwitch switchPrimary,
        LinearLayout sectionPrimary,
        MaterialSwitch switchSecondary,
        ButtonBarBinding infoPanel,
        LinearLayout sectionSecondary,
        MaterialButton saveButton,
        TextInputEditText inputEditText,
        LinearLayout sectionInput,
        ImageView avatarImage,
        TextInputLayout inputLayout,
        ConstraintLayout containerLayout,
        ContentLoadingProgressBar loadingBar,
        TextInputEditText emailEditText,
        TextInputLayout emailLayout,
        TextInputEditText passwordEditText,
        LinearLayout sectionThird,
        LinearLayout sectionFourth,
        ImageView iconImage,
        TextInputLayout passwordLayout,
        TextView titleText,
        TextView subtitleText,
        TextView bodyText,
        MaterialButton actionButton,
        TextView labelOne,
        TextView labelTwo,
        TextView labelThree,
        LinearLayout rowOne,
        LinearLayout rowTwo,
        LinearLayout rowThree,
        LinearLayout rowFour

    ) {
        this.rootView = rootView;
        this.switchPrimary = switchPrimary;
        this.sectionPrimary = sectionPrimary;
        this.switchSecondary = switchSecondary;
        this.infoPanel = infoPanel;
        this.sectionSecondary = sectionSecondary;
        this.saveButton = saveButton;
        this.inputEditText = inputEditText;
        this.sectionInput = sectionInput;
        this.avatarImage = avatarImage;
        this.inputLayout = inputLayout;
        this.containerLayout = containerLayout;
        this.loadingBar = loadingBar;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.passwordEditText = passwordEditText;
        this.sectionThird = sectionThird;
        this.sectionFourth = sectionFourth;
        this.iconImage = iconImage;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.actionButton = actionButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
    }

    // bind method
    public static PreferencesBinding bind(View view) {
        // Tracks the id being looked up. The optional lookups also overwrite it, but each is
        // followed by a required lookup that resets it before its check, so the throw never names
        // an optional id.
        int id;

        missingId:
        {
        // The first missing required id decides the error. A layout lacking several views reports
        // only the earliest one, so a missing switchPrimary is reported ahead of a missing
        // saveButton.
        id = ViewIds.prefs_switch_primary;
        MaterialSwitch switchPrimary = ViewBindings.findChildViewById(view, id);
        if (switchPrimary == null) break missingId;

        id = ViewIds.prefs_section_primary;
        LinearLayout sectionPrimary = ViewBindings.findChildViewById(view, id);
        if (sectionPrimary == null) break missingId;

        id = ViewIds.prefs_switch_secondary;
        MaterialSwitch switchSecondary = ViewBindings.findChildViewById(view, id);
        if (switchSecondary == null) break missingId;

        id = ViewIds.button_bar;
        View infoPanelView = ViewBindings.findChildViewById(view, id);
        if (infoPanelView == null) break missingId;
        // Bound only after the null check, so ButtonBarBinding.bind always gets a real view;
        // anything it throws leaves this method before the later lookups run.
        ButtonBarBinding infoPanel = ButtonBarBinding.bind(infoPanelView);

        id = ViewIds.prefs_section_secondary;
        LinearLayout sectionSecondary = ViewBindings.findChildViewById(view, id);
        if (sectionSecondary == null) break missingId;

        id = ViewIds.prefs_save_button;
        MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
        if (saveButton == null) break missingId;

        id = ViewIds.prefs_input_edit_text;
        TextInputEditText inputEditText = ViewBindings.findChildViewById(view, id);
        if (inputEditText == null) break missingId;

        // optional view, not checked for null
        id = ViewIds.prefs_section_input;
        // A null result here goes on to the constructor and ends up in the public sectionInput
        // field.
        LinearLayout sectionInput = ViewBindings.findChildViewById(view, id);

        // Setting id before the check moves the reported id past the optional prefs_section_input
        // lookup; a missing avatar therefore reports prefs_avatar_image.
        id = ViewIds.prefs_avatar_image;
        ImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) break missingId;

        id = ViewIds.prefs_input_layout;
        TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
        if (inputLayout == null) break missingId;

        id = ViewIds.prefs_container;
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(view, id);
        if (containerLayout == null) break missingId;

        id = ViewIds.prefs_loading_bar;
        ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
        if (loadingBar == null) break missingId;

        // The email and password inputs each pair a TextInputEditText with a TextInputLayout, and
        // both halves are required, so a layout with one but not the other fails to bind.
        id = ViewIds.prefs_email_edit_text;
        TextInputEditText emailEditText = ViewBindings.findChildViewById(view, id);
        if (emailEditText == null) break missingId;

        id = ViewIds.prefs_email_layout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
        if (emailLayout == null) break missingId;

        id = ViewIds.prefs_password_edit_text;
        TextInputEditText passwordEditText = ViewBindings.findChildViewById(view, id);
        if (passwordEditText == null) break missingId;

        // optional views, not checked for null
        id = ViewIds.prefs_section_third;
        // If neither optional section exists, both locals stay null, and id is left at
        // prefs_section_fourth until the icon lookup replaces it.
        LinearLayout sectionThird = ViewBindings.findChildViewById(view, id);

        id = ViewIds.prefs_section_fourth;
        LinearLayout sectionFourth = ViewBindings.findChildViewById(view, id);

        id = ViewIds.prefs_icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) break missingId;

        id = ViewIds.prefs_password_layout;
        TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
        if (passwordLayout == null) break missingId;

        id = ViewIds.prefs_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missingId;

        id = ViewIds.prefs_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missingId;

        id = ViewIds.prefs_body_text;
        TextView bodyText = ViewBindings.findChildViewById(view, id);
        if (bodyText == null) break missingId;

        id = ViewIds.prefs_action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) break missingId;

        id = ViewIds.prefs_label_one;
        TextView labelOne = ViewBindings.findChildViewById(view, id);
        if (labelOne == null) break missingId;

        id = ViewIds.prefs_label_two;
        TextView labelTwo = ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) break missingId;

        id = ViewIds.prefs_label_three;
        TextView labelThree = ViewBindings.findChildViewById(view, id);
        if (labelThree == null) break missingId;

        // The four rows are the last lookups, so their absence is detected only after every
        // earlier required view has been found.
        id = ViewIds.prefs_row_one;
        LinearLayout rowOne = ViewBindings.findChildViewById(view, id);
        if (rowOne == null) break missingId;

        id = ViewIds.prefs_row_two;
        LinearLayout rowTwo = ViewBindings.findChildViewById(view, id);
        if (rowTwo == null) break missingId;

        id = ViewIds.prefs_row_three;
        LinearLayout rowThree = ViewBindings.findChildViewById(view, id);
        if (rowThree == null) break missingId;

        id = ViewIds.prefs_row_four;
        LinearLayout rowFour = ViewBindings.findChildViewById(view, id);
        if (rowFour == null) break missingId;

        // Reached only when all twenty-seven required lookups succeed. The three optional locals
        // are passed as found, and the cast requires the root to be a ConstraintLayout.
        return new PreferencesBinding((ConstraintLayout) view,switchPrimary,sectionPrimary,switchSecondary,infoPanel,sectionSecondary,saveButton,inputEditText,sectionInput,avatarImage,inputLayout,containerLayout,loadingBar,emailEditText,emailLayout,passwordEditText,sectionThird,sectionFourth,iconImage,passwordLayout,titleText,subtitleText,bodyText,actionButton,labelOne,labelTwo,labelThree,rowOne,rowTwo,rowThree,rowFour);
        }

        // For example, if prefs_row_three is absent, the block exits with id holding
        // ViewIds.prefs_row_three and the message shows that id's full resource name; the views
        // found before it are discarded.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    // ViewBinding interface method
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

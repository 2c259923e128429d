/*
 * Binds a detail screen whose root is a ConstraintLayout, gathering thirty-two views found by ID,
 * plus the root itself, into final public fields. bind is the only factory: it checks each ID in a
 * fixed sequence, nests one level per found view, and calls the private constructor only at the
 * innermost level once every view is present. The panel under ViewIds.errorState is wrapped in a
 * ButtonPanelBinding as soon as it is found; every other field holds its view directly. If a
 * lookup fails, the last ID tried is converted to its resource name and thrown in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ViewIds;
import nl.obleria.npo.presentation.util.TopCropImageView;

public final class ProgramDetailBinding3 implements androidx.viewbinding.ViewBinding {

    /**
     * The same object as the public root field. It is kept private and returned through getRoot,
     * so the ViewBinding contract sees the root with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under ViewIds.divider satisfies the lookup and no
     * narrowing cast can fail for it.
     */
    @NonNull
    public final View divider;

    /**
     * Must be a MaterialButton. findChildViewById is generic, so assigning its result to this type
     * inserts a cast, and a plain Button at ViewIds.retryButton would throw ClassCastException
     * instead of being reported as missing.
     */
    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final MaterialButton shareButton;

    /**
     * episodeList, castList, relatedList and chapterList are four separate RecyclerViews found
     * under four distinct IDs. Each must exist in the layout even if the screen leaves it empty.
     */
    @NonNull
    public final RecyclerView episodeList;

    /**
     * startGuide and endGuide are ConstraintLayout guidelines. They are required like any other
     * view, so removing one from the layout makes bind throw even though guidelines draw nothing.
     */
    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    /**
     * The lookup result is assigned to TopCropImageView, so the view under ViewIds.coverImage must
     * be of that class or a subclass.
     */
    @NonNull
    public final TopCropImageView coverImage;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    /**
     * Holds the same ConstraintLayout as rootView. It comes from rootView by a cast, not by an ID
     * lookup, so it can never be the cause of the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Built from the view whose ID is ViewIds.errorState, not from an ID named after this field.
     * Changing that ID in the layout changes which panel this binding wraps.
     */
    @NonNull
    public final ButtonPanelBinding seasonPanel;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView castList;

    @NonNull
    public final ConstraintLayout tagContainer;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final MaterialCardView posterCard;

    /**
     * Must be a NestedScrollView. Its lookup comes after posterCard, so when both are missing the
     * message names ViewIds.posterCard.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialButton favoriteButton;

    @NonNull
    public final ConstraintLayout actionBar;

    @NonNull
    public final RecyclerView chapterList;

    /**
     * Typed as AppCompatEditText; a view of an unrelated EditText class at ViewIds.searchInput
     * would fail the implicit cast during bind.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final MaterialButton closeButton;

    /**
     * Looked up under ViewIds.label. findChildViewById only searches beneath this root, so the
     * same ID used in other layouts does not interfere.
     */
    @NonNull
    public final MaterialTextView dateText;

    /**
     * Must be a MaterialToolbar. Its lookup is the fourth from last, after dateText and before
     * descriptionText.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView genreText;

    @NonNull
    public final TextView ratingText;

    /**
     * Takes the root twice, once as rootView and once as root, and stores every argument
     * unchanged. The constructor is private, so instances come only from bind after every required
     * view was found.
     */
    private ProgramDetailBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull MaterialButton retryButton,
            @NonNull ConstraintLayout headerContainer,
            @NonNull ConstraintLayout contentContainer,
            @NonNull MaterialButton shareButton,
            @NonNull RecyclerView episodeList,
            @NonNull Guideline startGuide,
            @NonNull Guideline endGuide,
            @NonNull TopCropImageView coverImage,
            @NonNull ConstraintLayout titleContainer,
            @NonNull ConstraintLayout infoContainer,
            @NonNull CircularProgressIndicator loadingIndicator,
            @NonNull ConstraintLayout root,
            @NonNull ButtonPanelBinding seasonPanel,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull RecyclerView castList,
            @NonNull ConstraintLayout tagContainer,
            @NonNull RecyclerView relatedList,
            @NonNull TextView durationText,
            @NonNull MaterialCardView posterCard,
            @NonNull NestedScrollView scrollView,
            @NonNull MaterialButton favoriteButton,
            @NonNull ConstraintLayout actionBar,
            @NonNull RecyclerView chapterList,
            @NonNull AppCompatEditText searchInput,
            @NonNull MaterialButton closeButton,
            @NonNull MaterialTextView dateText,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView descriptionText,
            @NonNull TextView genreText,
            @NonNull TextView ratingText) {
        // Each field is final and public, so callers can read the views directly but can never
        // replace them after construction.
        this.rootView = rootView;
        this.divider = divider;
        this.retryButton = retryButton;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.shareButton = shareButton;
        this.episodeList = episodeList;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.coverImage = coverImage;
        this.titleContainer = titleContainer;
        this.infoContainer = infoContainer;
        this.loadingIndicator = loadingIndicator;
        this.root = root;
        this.seasonPanel = seasonPanel;
        this.bottomContainer = bottomContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.castList = castList;
        this.tagContainer = tagContainer;
        this.relatedList = relatedList;
        this.durationText = durationText;
        this.posterCard = posterCard;
        this.scrollView = scrollView;
        this.favoriteButton = favoriteButton;
        this.actionBar = actionBar;
        this.chapterList = chapterList;
        this.searchInput = searchInput;
        this.closeButton = closeButton;
        this.dateText = dateText;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.genreText = genreText;
        this.ratingText = ratingText;
    }

    /**
     * Returns the private rootView, which is the same object as the public root field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup assigns viewId first and then searches. A null result skips every deeper branch
     * and falls through to the throw with viewId still set. For example, if castList and toolbar
     * were both absent, the chain stops at castList, the earlier of the two, and the message names
     * ViewIds.castList.
     */
    @NonNull
    public static ProgramDetailBinding3 bind(@NonNull View rootView) {
        int viewId = ViewIds.divider;
        // findChildViewById returns null when nothing beneath rootView has the ID. The divider is
        // the first check, so a layout missing every view reports ViewIds.divider.
        View divider = ViewBindings.findChildViewById(rootView, viewId);
        if (divider != null) {
            viewId = ViewIds.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, viewId);
            if (retryButton != null) {
                viewId = ViewIds.headerContainer;
                ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, viewId);
                // headerContainer, contentContainer, titleContainer, infoContainer,
                // bottomContainer, tagContainer and actionBar are all ConstraintLayouts, each
                // checked under its own ID at its own point in the sequence.
                if (headerContainer != null) {
                    viewId = ViewIds.contentContainer;
                    ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, viewId);
                    if (contentContainer != null) {
                        viewId = ViewIds.shareButton;
                        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, viewId);
                        if (shareButton != null) {
                            viewId = ViewIds.episodeList;
                            RecyclerView episodeList = ViewBindings.findChildViewById(rootView, viewId);
                            if (episodeList != null) {
                                viewId = ViewIds.startGuide;
                                Guideline startGuide = ViewBindings.findChildViewById(rootView, viewId);
                                // If the layout has startGuide but not endGuide, the branch stops
                                // here with viewId equal to ViewIds.endGuide, and none of the
                                // views after it are searched.
                                if (startGuide != null) {
                                    viewId = ViewIds.endGuide;
                                    Guideline endGuide = ViewBindings.findChildViewById(rootView, viewId);
                                    if (endGuide != null) {
                                        viewId = ViewIds.coverImage;
                                        TopCropImageView coverImage = ViewBindings.findChildViewById(rootView, viewId);
                                        if (coverImage != null) {
                                            viewId = ViewIds.titleContainer;
                                            ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, viewId);
                                            if (titleContainer != null) {
                                                viewId = ViewIds.infoContainer;
                                                ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                if (infoContainer != null) {
                                                    viewId = ViewIds.loadingIndicator;
                                                    CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (loadingIndicator != null) {
                                                        // The root cast happens only after the first twelve
                                                        // lookups succeed. A layout missing an earlier view
                                                        // therefore reports that view even if the root has
                                                        // the wrong type; a root that is not a
                                                        // ConstraintLayout throws ClassCastException here.
                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                        viewId = ViewIds.errorState;
                                                        // viewId is set to ViewIds.errorState before the
                                                        // search, so a missing panel is reported under that
                                                        // name rather than one named after seasonPanel.
                                                        View seasonPanelView = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (seasonPanelView != null) {
                                                            // The nested binding is created immediately, before
                                                            // the remaining nineteen lookups. An exception from
                                                            // it leaves bind without checking the later IDs.
                                                            ButtonPanelBinding seasonPanel = ButtonPanelBinding.bind(seasonPanelView);
                                                            viewId = ViewIds.bottomContainer;
                                                            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (bottomContainer != null) {
                                                                viewId = ViewIds.titleText;
                                                                TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (titleText != null) {
                                                                    viewId = ViewIds.subtitleText;
                                                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (subtitleText != null) {
                                                                        viewId = ViewIds.castList;
                                                                        RecyclerView castList = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (castList != null) {
                                                                            viewId = ViewIds.tagContainer;
                                                                            ConstraintLayout tagContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (tagContainer != null) {
                                                                                viewId = ViewIds.relatedList;
                                                                                RecyclerView relatedList = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (relatedList != null) {
                                                                                    viewId = ViewIds.durationText;
                                                                                    // Ordinary TextView fields such as titleText,
                                                                                    // subtitleText and durationText accept any TextView
                                                                                    // subclass, so a MaterialTextView placed at these
                                                                                    // IDs would also pass.
                                                                                    TextView durationText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (durationText != null) {
                                                                                        viewId = ViewIds.posterCard;
                                                                                        MaterialCardView posterCard = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (posterCard != null) {
                                                                                            viewId = ViewIds.scrollView;
                                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (scrollView != null) {
                                                                                                viewId = ViewIds.favoriteButton;
                                                                                                MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                // From here the last ten checks continue the same
                                                                                                // pattern at one indentation level. The order of the
                                                                                                // checks, not their indentation, decides which ID a
                                                                                                // failure reports.
                                                                                                if (favoriteButton != null) {
                                                                                                viewId = ViewIds.actionBar;
                                                                                                ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (actionBar != null) {
                                                                                                viewId = ViewIds.chapterList;
                                                                                                RecyclerView chapterList = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (chapterList != null) {
                                                                                                viewId = ViewIds.searchInput;
                                                                                                AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (searchInput != null) {
                                                                                                viewId = ViewIds.closeButton;
                                                                                                MaterialButton closeButton = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (closeButton != null) {
                                                                                                viewId = ViewIds.label;
                                                                                                // dateText is read as a MaterialTextView under
                                                                                                // ViewIds.label, so a plain TextView at that ID
                                                                                                // would fail the implicit cast.
                                                                                                MaterialTextView dateText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (dateText != null) {
                                                                                                viewId = ViewIds.toolbar;
                                                                                                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (toolbar != null) {
                                                                                                viewId = ViewIds.descriptionText;
                                                                                                TextView descriptionText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (descriptionText != null) {
                                                                                                viewId = ViewIds.genreText;
                                                                                                TextView genreText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (genreText != null) {
                                                                                                viewId = ViewIds.ratingText;
                                                                                                // ratingText is the last lookup. If only it is
                                                                                                // missing, all thirty-one earlier views have been
                                                                                                // found and discarded before the throw reports
                                                                                                // ViewIds.ratingText.
                                                                                                TextView ratingText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (ratingText != null) {
                                                                                                // Reached only when all thirty-two lookups
                                                                                                // succeeded. root is passed for both the rootView
                                                                                                // and root parameters, so both fields point to the
                                                                                                // same view.
                                                                                                return new ProgramDetailBinding3(root, divider,
                                                                                                        retryButton, headerContainer, contentContainer, shareButton,
                                                                                                        episodeList, startGuide, endGuide, coverImage, titleContainer,
                                                                                                        infoContainer, loadingIndicator, root, seasonPanel, bottomContainer,
                                                                                                        titleText, subtitleText, castList, tagContainer, relatedList,
                                                                                                        durationText, posterCard, scrollView, favoriteButton, actionBar,
                                                                                                        chapterList, searchInput, closeButton, dateText, toolbar,
                                                                                                        descriptionText, genreText, ratingText);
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
                    }
                }
            }
        }
        // getResourceName resolves the failed lookup's ID through the root's resources. The result
        // has the form package:type/entry.
        String missingView = rootView.getResources().getResourceName(viewId);

        // Every missing view ends here, whichever of the thirty-two lookups failed, so the message
        // is the only indication of which one it was.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

/*
 * Binds a screen layout with a ConstraintLayout root, gathering eighteen children that include a
 * list, two sliders, two guidelines and a nested footer binding. bind checks each id in a fixed
 * order, keeping the current id so that the first missing view can be named in the thrown
 * exception. The footer's children are bound through ProgressControlBinding before the remaining
 * lookups run. Only after every lookup succeeds does the private constructor store the references;
 * getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import app.resources.ViewIds;

public final class DetailScreenBinding2 implements ViewBinding {
    /**
     * Private root exposed only by getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerList;

    public final ShapeableImageView coverImage;

    public final CardView headerCard;

    /**
     * Filled from the view under ViewIds.headlineView.
     */
    public final TextView titleView;

    /**
     * Guidelines carry no content but are looked up like any other child, so the layout must still
     * contain one under ViewIds.guideline or bind throws.
     */
    public final Guideline guideline;

    public final TextView summaryView;

    public final LinearLayout detailsRowStart;

    public final LinearLayout detailsRowEnd;

    public final TextView captionView;

    /**
     * Holds the nested binding for the included footer; its own root is the view found under
     * ViewIds.footerLayout.
     */
    public final ProgressControlBinding footerLayout;

    /**
     * A nested ConstraintLayout child, distinct from the private root layout.
     */
    public final ConstraintLayout actionLayout;

    public final TextView priceView;

    public final Slider sliderFirst;

    public final Slider sliderSecond;

    public final Guideline guidelineEnd;

    /**
     * Filled from the view under ViewIds.bottomLabel.
     */
    public final TextView labelView;

    /**
     * Filled from the view under ViewIds.infoText.
     */
    public final TextView hintView;

    public final LinearLayout bottomRow;

    /**
     * Called only from bind once all eighteen children are found; it stores each reference
     * unchecked.
     */
    private DetailScreenBinding2(ConstraintLayout rootView, RecyclerView recyclerList,
            ShapeableImageView coverImage, CardView headerCard, TextView titleView,
            Guideline guideline, TextView summaryView, LinearLayout detailsRowStart,
            LinearLayout detailsRowEnd, TextView captionView, ProgressControlBinding footerLayout,
            ConstraintLayout actionLayout, TextView priceView, Slider sliderFirst,
            Slider sliderSecond, Guideline guidelineEnd, TextView labelView, TextView hintView,
            LinearLayout bottomRow) {
        this.rootLayout = rootView;
        this.recyclerList = recyclerList;
        this.coverImage = coverImage;
        this.headerCard = headerCard;
        this.titleView = titleView;
        this.guideline = guideline;
        this.summaryView = summaryView;
        this.detailsRowStart = detailsRowStart;
        this.detailsRowEnd = detailsRowEnd;
        this.captionView = captionView;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.priceView = priceView;
        this.sliderFirst = sliderFirst;
        this.sliderSecond = sliderSecond;
        this.guidelineEnd = guidelineEnd;
        this.labelView = labelView;
        this.hintView = hintView;
        this.bottomRow = bottomRow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Walks the ids in declaration order except where noted, stopping at the first one whose view
     * is absent. rootView must be the ConstraintLayout root, but that cast is deferred to the
     * final return, so child errors are reported first.
     */
    public static DetailScreenBinding2 bind(View rootView) {
        // id tracks the lookup in progress; each later assignment overwrites it, so the error path
        // always sees the id that failed.
        int id = ViewIds.recyclerList;
        // Any break from this block jumps to the error path below; the only normal exit is the
        // return at its end.
        missingId: {
            // The inferred generic return means a view of another class under this id throws
            // ClassCastException here instead of yielding null.
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }
            id = ViewIds.coverImage;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = ViewIds.header;
            // The header card is found under ViewIds.header and must be a CardView.
            CardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }
            id = ViewIds.headlineView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = ViewIds.summaryView;
            TextView summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            id = ViewIds.detailsRowStart;
            LinearLayout detailsRowStart = ViewBindings.findChildViewById(rootView, id);
            if (detailsRowStart == null) {
                break missingId;
            }
            id = ViewIds.detailsRowEnd;
            LinearLayout detailsRowEnd = ViewBindings.findChildViewById(rootView, id);
            if (detailsRowEnd == null) {
                break missingId;
            }
            id = ViewIds.captionView;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }
            id = ViewIds.footerLayout;
            View footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // The footer is bound before actionLayout and later ids are checked, so an exception
            // from ProgressControlBinding.bind takes precedence over a later missing view.
            ProgressControlBinding footerLayout_binding = ProgressControlBinding.bind(footerLayout);
            id = ViewIds.actionLayout;
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = ViewIds.priceView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }
            id = ViewIds.sliderFirst;
            // Both sliders must exist; if sliderFirst is found but sliderSecond is not, the error
            // names ViewIds.sliderSecond.
            Slider sliderFirst = ViewBindings.findChildViewById(rootView, id);
            if (sliderFirst == null) {
                break missingId;
            }
            id = ViewIds.sliderSecond;
            Slider sliderSecond = ViewBindings.findChildViewById(rootView, id);
            if (sliderSecond == null) {
                break missingId;
            }
            id = ViewIds.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }
            id = ViewIds.bottomLabel;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = ViewIds.infoText;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }
            id = ViewIds.bottomRow;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }
            // The root cast runs only here, so a root of another type fails with
            // ClassCastException after every child was already found.
            return new DetailScreenBinding2((ConstraintLayout) rootView, recyclerList, coverImage, headerCard, titleView, guideline, summaryView, detailsRowStart, detailsRowEnd, captionView, footerLayout_binding, actionLayout, priceView, sliderFirst, sliderSecond, guidelineEnd, labelView, hintView, bottomRow);
        }
        // Turns the failed id into its full resource name for the message; an id unknown to the
        // resources throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException. For example, a tree lacking only
        // bottomRow fails here, naming ViewIds.bottomRow after all seventeen earlier lookups
        // succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

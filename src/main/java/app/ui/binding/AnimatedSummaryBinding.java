/*
 * Holds typed references to the child views of one inflated layout whose root is a
 * ConstraintLayout, so callers reach each child through a public final field instead of repeated
 * lookups. The static bind method looks up each required child by id in a fixed order and binds
 * the included header layout through ButtonBarBinding. Only after every lookup succeeds does it
 * call the private constructor, which stores the references. If any lookup returns null, bind
 * stops at that id and throws, so no instance is built while a looked-up view is missing.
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

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;

public final class AnimatedSummaryBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    private final ConstraintLayout rootLayout;

    public final LottieAnimationView animationView;

    /**
     * Wraps the children of the included header layout; its root is the view found under
     * ViewIds.headerLayout.
     */
    public final ButtonBarBinding headerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Filled from the view found under ViewIds.imageView.
     */
    public final ImageView iconView;

    public final CardView firstCard;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final TextView valueView;

    public final TextView labelView;

    public final TextView detailView;

    public final TextView noteView;

    public final ImageView badgeIcon;

    public final CardView badgeCard;

    public final TextView badgeText;

    public final TextView footerText;

    /**
     * Filled from the view found under ViewIds.infoText.
     */
    public final TextView footerValue;

    /**
     * Called only from bind, after every lookup has succeeded; it stores each reference as given
     * and checks nothing.
     */
    private AnimatedSummaryBinding(ConstraintLayout rootView, LottieAnimationView animationView,
            ButtonBarBinding headerLayout, TextView titleView, TextView subtitleView,
            ImageView iconView, CardView firstCard, LinearLayout firstRow, LinearLayout secondRow,
            LinearLayout thirdRow, TextView valueView, TextView labelView, TextView detailView,
            TextView noteView, ImageView badgeIcon, CardView badgeCard, TextView badgeText,
            TextView footerText, TextView footerValue) {
        this.rootLayout = rootView;
        this.animationView = animationView;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.firstCard = firstCard;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.valueView = valueView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.noteView = noteView;
        this.badgeIcon = badgeIcon;
        this.badgeCard = badgeCard;
        this.badgeText = badgeText;
        this.footerText = footerText;
        this.footerValue = footerValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Builds a binding for an already inflated tree, searching rootView's descendants for each id
     * in turn. The first id with no matching view ends the search, so later ids are never checked.
     * rootView must be the layout's ConstraintLayout root, but that is checked only after all
     * children are found.
     */
    public static AnimatedSummaryBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so when a lookup fails the error path
        // below can name exactly the view that was missing.
        int id = ViewIds.animationView;
        // A break from this labeled block skips the return and lands on the error path; the block
        // cannot end normally because its last statement returns.
        missingId: {
            // findChildViewById returns a type inferred from this assignment, so a view of another
            // class under this id fails with ClassCastException here rather than reaching the null
            // check.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = ViewIds.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The included layout is bound before the remaining ids are checked, so any exception
            // thrown by ButtonBarBinding.bind surfaces ahead of a missing view further down.
            ButtonBarBinding headerLayout_binding = ButtonBarBinding.bind(headerLayout);
            id = ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = ViewIds.imageView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = ViewIds.firstCard;
            CardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            id = ViewIds.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            id = ViewIds.secondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            id = ViewIds.thirdRow;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }
            id = ViewIds.valueView;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }
            id = ViewIds.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = ViewIds.detailView;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = ViewIds.noteView;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }
            id = ViewIds.badgeIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }
            id = ViewIds.badgeCard;
            CardView badgeCard = ViewBindings.findChildViewById(rootView, id);
            if (badgeCard == null) {
                break missingId;
            }
            id = ViewIds.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = ViewIds.infoText;
            TextView footerValue = ViewBindings.findChildViewById(rootView, id);
            if (footerValue == null) {
                break missingId;
            }
            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child was found.
            return new AnimatedSummaryBinding((ConstraintLayout) rootView, animationView,
                    headerLayout_binding, titleView, subtitleView, iconView, firstCard, firstRow,
                    secondRow, thirdRow, valueView, labelView, detailView, noteView, badgeIcon,
                    badgeCard, badgeText, footerText, footerValue);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message; an
        // id the resources do not know throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException. For example, a tree holding the
        // animation view and header but no title view fails here with the name of
        // ViewIds.titleView.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

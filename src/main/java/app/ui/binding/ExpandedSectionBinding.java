/*
 * Binds a LinearLayout root built from nested LinearLayout blocks and TextViews into one object
 * with nineteen public fields. Eighteen of those fields are found by ID. The nineteenth,
 * rootBlock, is the root itself, cast to LinearLayout. bind walks the lookups as a chain in which
 * each step is nested inside the success of the previous one, and only the innermost level calls
 * the constructor, so a returned binding holds no null fields. Nothing in the binding changes
 * after construction, and callers read the fields directly.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ViewIds;

public final class ExpandedSectionBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; bind passes the same object that is published as rootBlock.
     */
    private final LinearLayout rootView;

    public final TextView actionHint;

    public final LinearLayout actionRow;

    public final TextView actionLabel;

    public final TextView actionValue;

    public final LinearLayout contentBlock;

    public final TextView contentBody;

    public final TextView contentHeading;

    public final LinearLayout contentCard;

    public final TextView metaStrip;

    /**
     * Not looked up by ID: bind sets it to the root view itself, so rootBlock and getRoot() are
     * always the same object.
     */
    public final LinearLayout rootBlock;

    public final TextView metaTitle;

    public final LinearLayout sectionBlock;

    public final TextView sectionTitle;

    public final TextView sectionDescription;

    public final LinearLayout statusCard;

    public final TextView statusLabel;

    public final TextView statusValue;

    public final LinearLayout detailRow;

    public final TextView detailValue;

    /**
     * Called only from bind, which passes rootBlock in both the rootView and the rootBlock
     * positions.
     */
    private ExpandedSectionBinding(LinearLayout rootView, TextView actionHint, LinearLayout actionRow,
            TextView actionLabel, TextView actionValue, LinearLayout contentBlock, TextView contentBody,
            TextView contentHeading, LinearLayout contentCard, TextView metaStrip, LinearLayout rootBlock,
            TextView metaTitle, LinearLayout sectionBlock, TextView sectionTitle, TextView sectionDescription,
            LinearLayout statusCard, TextView statusLabel, TextView statusValue, LinearLayout detailRow,
            TextView detailValue) {
        this.rootView = rootView;
        this.actionHint = actionHint;
        this.actionRow = actionRow;
        this.actionLabel = actionLabel;
        this.actionValue = actionValue;
        this.contentBlock = contentBlock;
        this.contentBody = contentBody;
        this.contentHeading = contentHeading;
        this.contentCard = contentCard;
        this.metaStrip = metaStrip;
        this.rootBlock = rootBlock;
        this.metaTitle = metaTitle;
        this.sectionBlock = sectionBlock;
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
        this.statusCard = statusCard;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.detailRow = detailRow;
        this.detailValue = detailValue;
    }

    /**
     * Each lookup stores its ID in id before calling ViewBindings.findChildViewById. When a result
     * is null, the nesting falls through with id still naming that view, so the error reports the
     * first missing view in this order. Reordering the lookups changes which ID is reported when
     * several views are missing, but not whether binding fails.
     */
    public static ExpandedSectionBinding bind(View rootView) {
        // The lookups follow the constructor's parameter order. The root cast is placed where
        // rootBlock sits in that list.
        int id = ViewIds.actionHint;
        TextView actionHint = ViewBindings.findChildViewById(rootView, id);
        if (actionHint != null) {
            id = ViewIds.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow != null) {
                id = ViewIds.actionLabel;
                TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
                if (actionLabel != null) {
                    id = ViewIds.actionValue;
                    TextView actionValue = ViewBindings.findChildViewById(rootView, id);
                    if (actionValue != null) {
                        id = ViewIds.contentBlock;
                        LinearLayout contentBlock = ViewBindings.findChildViewById(rootView, id);
                        if (contentBlock != null) {
                            id = ViewIds.contentBody;
                            TextView contentBody = ViewBindings.findChildViewById(rootView, id);
                            if (contentBody != null) {
                                id = ViewIds.contentHeading;
                                TextView contentHeading = ViewBindings.findChildViewById(rootView, id);
                                if (contentHeading != null) {
                                    id = ViewIds.contentCard;
                                    LinearLayout contentCard = ViewBindings.findChildViewById(rootView, id);
                                    if (contentCard != null) {
                                        id = ViewIds.metaStrip;
                                        TextView metaStrip = ViewBindings.findChildViewById(rootView, id);
                                        if (metaStrip != null) {
                                            // The cast runs after the first nine lookups succeed,
                                            // because rootBlock comes between metaStrip and
                                            // metaTitle. A root that is not a LinearLayout
                                            // therefore throws ClassCastException at this point,
                                            // which is a different exception from the missing-view
                                            // error below.
                                            LinearLayout rootBlock = (LinearLayout) rootView;
                                            id = ViewIds.metaTitle;
                                            TextView metaTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (metaTitle != null) {
                                                id = ViewIds.sectionBlock;
                                                LinearLayout sectionBlock = ViewBindings.findChildViewById(rootView, id);
                                                if (sectionBlock != null) {
                                                    id = ViewIds.sectionTitle;
                                                    TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (sectionTitle != null) {
                                                        id = ViewIds.sectionDescription;
                                                        TextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
                                                        if (sectionDescription != null) {
                                                            id = ViewIds.statusCard;
                                                            LinearLayout statusCard = ViewBindings.findChildViewById(rootView, id);
                                                            if (statusCard != null) {
                                                                id = ViewIds.statusLabel;
                                                                TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (statusLabel != null) {
                                                                    id = ViewIds.statusValue;
                                                                    TextView statusValue = ViewBindings.findChildViewById(rootView, id);
                                                                    if (statusValue != null) {
                                                                        id = ViewIds.detailRow;
                                                                        LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
                                                                        if (detailRow != null) {
                                                                            id = ViewIds.detailValue;
                                                                            TextView detailValue = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailValue != null) {
                                                                                // rootBlock is passed twice, once as the private
                                                                                // root and once as the public field, so both
                                                                                // references point to one view.
                                                                                return new ExpandedSectionBinding(rootBlock, actionHint, actionRow, actionLabel, actionValue, contentBlock, contentBody, contentHeading, contentCard, metaStrip, rootBlock, metaTitle, sectionBlock, sectionTitle, sectionDescription, statusCard, statusLabel, statusValue, detailRow, detailValue);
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
        // Reached from any failed lookup. getResourceName turns the integer ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is raised as an exception instead of returning null, so callers never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout type rather than plain View, so callers can use layout methods
        // without a cast.
        return rootView;
    }
}

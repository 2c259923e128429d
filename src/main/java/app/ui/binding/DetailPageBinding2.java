/*
 * Binds a detail page layout to typed fields: a content area, a separator, a hero image, a title,
 * a subtitle, an expandable description, tabs, a bottom area with a footer text, and a header
 * section wrapped in ProgressSectionBinding. There is only a bind method, so the view tree must be
 * inflated elsewhere and passed in. bind checks eleven child IDs one after another and throws a
 * NullPointerException naming the first missing one. The header's own binding is created as soon
 * as the header is found, before the later lookups run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;
import nl.obleria.npo.presentation.util.ReadMoreTextView;

public final class DetailPageBinding2 implements ViewBinding {

    public final ReadMoreTextView descriptionView;

    public final TextView footerView;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout contentLayout;

    public final LinearLayout detailsLayout;

    /**
     * Nested binding over the detailHeader child; its fields come from
     * ProgressSectionBinding.bind, not from this class.
     */
    public final ProgressSectionBinding headerBinding;

    public final ShapeableImageView heroImage;

    public final View separatorView;

    public final TabLayout tabLayout;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so any other root type
     * throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    private DetailPageBinding2(ConstraintLayout rootView, ConstraintLayout contentLayout,
                               View separatorView, ProgressSectionBinding headerBinding,
                               LinearLayout detailsLayout, ShapeableImageView heroImage,
                               TextView titleView, ReadMoreTextView descriptionView,
                               TextView subtitleView, TabLayout tabLayout,
                               ConstraintLayout bottomLayout, TextView footerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.separatorView = separatorView;
        this.headerBinding = headerBinding;
        this.detailsLayout = detailsLayout;
        this.heroImage = heroImage;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.footerView = footerView;
    }

    public static DetailPageBinding2 bind(View rootView) {
        // i tracks the ID being looked up. If every view through detailTabs is found but
        // detailBottom is missing, the message reports detailBottom.
        int i = ViewIds.detailContent;

        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
        if (contentLayout != null) {
            i = ViewIds.detailSeparator;

            View separatorView = ViewBindings.findChildViewById(rootView, i);
            if (separatorView != null) {
                i = ViewIds.detailHeader;

                View header = ViewBindings.findChildViewById(rootView, i);
                if (header != null) {
                    // The nested bind runs before detailInfo is checked, so any exception it
                    // throws surfaces first even when later views are also missing.
                    ProgressSectionBinding headerBinding = ProgressSectionBinding.bind(header);

                    i = ViewIds.detailInfo;

                    LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
                    if (detailsLayout != null) {
                        i = ViewIds.detailImage;

                        ShapeableImageView heroImage = ViewBindings.findChildViewById(rootView, i);
                        if (heroImage != null) {
                            i = ViewIds.detailTitle;

                            TextView titleView = ViewBindings.findChildViewById(rootView, i);
                            if (titleView != null) {
                                i = ViewIds.detailDescription;

                                // The field is typed as ReadMoreTextView, so the view under this
                                // ID must be of that class or the implicit cast throws
                                // ClassCastException.
                                ReadMoreTextView descriptionView = ViewBindings.findChildViewById(rootView, i);
                                if (descriptionView != null) {
                                    i = ViewIds.detailSubtitle;

                                    TextView subtitleView = ViewBindings.findChildViewById(rootView, i);
                                    if (subtitleView != null) {
                                        i = ViewIds.detailTabs;

                                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, i);
                                        if (tabLayout != null) {
                                            i = ViewIds.detailBottom;

                                            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, i);
                                            if (bottomLayout != null) {
                                                i = ViewIds.detailFooter;

                                                TextView footerView = ViewBindings.findChildViewById(rootView, i);
                                                if (footerView != null) {
                                                    // All eleven lookups have succeeded; only now is the
                                                    // root cast and the binding built.
                                                    return new DetailPageBinding2((ConstraintLayout) rootView, contentLayout, separatorView, headerBinding, detailsLayout, heroImage, titleView, descriptionView, subtitleView, tabLayout, bottomLayout, footerView);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds a list screen to typed fields: a swipe-to-refresh RecyclerView, a progress indicator, a
 * title, an image, an action button, a guideline, a footer and two nested bindings. bind looks up
 * ten ids in order. The views under list_content and list_header are wrapped in ButtonPanelBinding
 * and HeaderBinding, and each nested bind runs as soon as its view is found. The first missing
 * required view ends binding with a NullPointerException. getRoot returns the root bind received,
 * which also fills containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshableListBinding2 implements ViewBinding {

    private final ConstraintLayout rootView;

    public final CircularProgressIndicator progressIndicator;
    public final ImageView imageView;
    public final MaterialButton actionButton;
    /**
     * A Guideline is a View subclass, so it is found with the same child lookup as the visible
     * views and is required like them.
     */
    public final Guideline guideline;
    public final TextView titleText;
    public final ButtonPanelBinding contentBinding;
    /**
     * Same object as rootView: bind passes the root for this argument instead of looking it up by
     * id.
     */
    public final ConstraintLayout containerLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Its own root is the view under list_header, and its five required children are checked
     * inside HeaderBinding.bind.
     */
    public final HeaderBinding headerBinding;
    public final ConstraintLayout footerLayout;

    private RefreshableListBinding2(
        ConstraintLayout rootView,
        CircularProgressIndicator progressIndicator,
        ImageView imageView,
        MaterialButton actionButton,
        Guideline guideline,
        TextView titleText,
        ButtonPanelBinding contentBinding,
        ConstraintLayout containerLayout,
        RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout,
        HeaderBinding headerBinding,
        ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.titleText = titleText;
        this.contentBinding = contentBinding;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerBinding = headerBinding;
        this.footerLayout = footerLayout;
    }

    // bind method
    public static RefreshableListBinding2 bind(View view) {
        int id;

        missingId:
        {
        id = ViewIds.list_progress_indicator;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
        if (progressIndicator == null) break missingId;

        id = ViewIds.list_image;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missingId;

        id = ViewIds.list_action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) break missingId;

        id = ViewIds.list_guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) break missingId;

        id = ViewIds.list_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missingId;

        id = ViewIds.list_content;
        View contentV = ViewBindings.findChildViewById(view, id);
        if (contentV == null) break missingId;
        // ButtonPanelBinding.bind runs before the remaining outer lookups, so any exception it
        // raises surfaces before the recycler view, refresh layout or header is checked.
        ButtonPanelBinding contentBinding = ButtonPanelBinding.bind(contentV);

        // The cast comes after six lookups, so a root that is not a ConstraintLayout fails here
        // only if those six views were all found.
        var rootView = (ConstraintLayout) view;

        id = ViewIds.list_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) break missingId;

        id = ViewIds.list_refresh_layout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) break missingId;

        id = ViewIds.list_header;
        View headerV = ViewBindings.findChildViewById(view, id);
        if (headerV == null) break missingId;
        // A missing view inside the header raises HeaderBinding's own NullPointerException. It
        // names a header id such as header_toolbar rather than an id from this layout, even though
        // the outer id holds list_header at that point.
        HeaderBinding headerBinding = HeaderBinding.bind(headerV);

        id = ViewIds.list_footer;
        ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) break missingId;

        // Reached only after all ten lookups and both nested binds succeed; rootView fills both
        // the root and the containerLayout arguments.
        return new RefreshableListBinding2(rootView,progressIndicator,imageView,actionButton,guideline,titleText,contentBinding,rootView,recyclerView,refreshLayout,headerBinding,footerLayout);
        }

        // Only null lookups made in this method reach here; for example, with list_footer absent,
        // id holds ViewIds.list_footer and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    // ViewBinding interface method
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
